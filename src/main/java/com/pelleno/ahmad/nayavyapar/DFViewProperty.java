/*
 * Shows a borderless dialog with the card image for one named board square and an OK button that
 * closes it. The caller passes the square's name to setProperty before the dialog is shown,
 * because onCreateView calls setPropertyImage, which reads that name. setPropertyImage finds the
 * name in a list of names and shows the drawable at the same index in a parallel list.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class DFViewProperty extends DialogFragment {
    ImageView imageView;
    Button btnOk;
    /**
     * Name of the square to show; it must exactly match one of the upper-case names in
     * setPropertyImage, case included.
     */
    String Property;
    Optimizer optimizer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dfviewproperty, container, false);
        // Title removal and the transparent background act on the dialog's window, so getDialog()
        // must already exist when onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setStyle(STYLE_NO_FRAME, android.R.style.Theme);imageView=(ImageView)view.findViewById(R.id.imgviewproperty);btnOk=(Button)view.findViewById(R.id.btnOK);
        // Sizes below go through optimizer, with getX for widths and getY for heights.
        optimizer =new Optimizer(getActivity(),getActivity().getWindowManager().getDefaultDisplay());
        btnOk.getLayoutParams().height=optimizer.getY(100);btnOk.getLayoutParams().width=optimizer.getX(250);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the click sound plays.
                getDialog().dismiss();
                Sound.playsoundclick();
            }
        });

        setPropertyImage();
        return view;
    }
    public void setPropertyImage()
    {
        // Groups and Images are parallel: Groups[i] names the square whose drawable is Images[i],
        // so a new square must go into both arrays at the same index.
        String[]Groups={"MUMBAI","WATER DAM","RAILWAY","AHMEDABAD","INDORE","JAIPUR","DELHI","CHANDIGARH","ELECTRICITY","BUS","SHIMLA","AMRITSAR","SRINAGAR","AGRA","KANPUR","PATNA","DARJEELING","AIRPLANE","KOLKATA","HYDERABAD","CHENNAI","BANGALORE","UTAKAMAND","KOCHI","MOTOR BOAT","MADGAM"};
        Integer[]Codes={1,2,3,4,6,8,10,11,12,13,14,15,17,19,21,22,23,24,25,26,28,30,32,33,34,35};
        Integer[]Images={R.drawable.pr_mumbai,R.drawable.pr_dam,R.drawable.pr_railway,R.drawable.pr_ahmedabad,R.drawable.pr_indore,R.drawable.pr_jaipur,R.drawable.pr_delhi,R.drawable.pr_chandigarh,R.drawable.pr_electricity,R.drawable.pr_bus,R.drawable.pr_shimla,R.drawable.pr_amritsar,R.drawable.pr_srinagar,R.drawable.pr_agra,R.drawable.pr_kanpur,R.drawable.pr_patna,R.drawable.pr_darjeeling,R.drawable.pr_airplane,R.drawable.pr_kolkata,R.drawable.pr_hyderabad,R.drawable.pr_chennai,R.drawable.pr_bangalore,R.drawable.pr_utkamand,R.drawable.pr_kochi,R.drawable.pr_motorboat,R.drawable.pr_madgam};
        for(int i=0;i<Groups.length;i++)
        {
            // A null or unlisted Property matches nothing, so no image resource is set here.
            if(Groups[i].equals(Property))
            {
                imageView.setImageResource(Images[i]);
            }
        }
        // The image is sized whether or not a name matched.
        imageView.getLayoutParams().width=optimizer.getX(820);
        imageView.getLayoutParams().height=optimizer.getY(750);
    }
    public void setProperty(String property)
    {
        Property=property;
    }

}
