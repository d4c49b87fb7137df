/*
 * Shows a luck message with a scaled image and one OK button. The caller must call setOptimizer,
 * and normally setMessage, before showing it, since onCreateView sizes everything through
 * optimizer. OK plays the coin and click sounds, closes the dialog and advances the turn through
 * PlayGame.playGame.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Context;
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
import android.widget.TextView;

public class DFLuck extends DialogFragment {
    Optimizer optimizer;
    Context context;
    ImageView imageLuck;
    Button btnOK;
    TextView txtMessage;
    /**
     * Starts empty, so a dialog shown without setMessage displays no text.
     */
    String Message="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme);
        View view=inflater.inflate(R.layout.dfluck,container,false);
        imageLuck=(ImageView)view.findViewById(R.id.imageLuck);
        txtMessage=(TextView)view.findViewById(R.id.txtMessage);
        btnOK=(Button)view.findViewById(R.id.btnOK);
        imageLuck.getLayoutParams().width=optimizer.getX(820);
        imageLuck.getLayoutParams().height=optimizer.getY(700);
        txtMessage.setSingleLine(false);
        txtMessage.setTextColor(Color.parseColor("#00FF00"));
        txtMessage.setTextSize(optimizer.getY(18));
        // The message is copied into the view once, so calling setMessage after the view exists
        // does not change what is shown.
        txtMessage.setText(Message);
        btnOK.getLayoutParams().width=optimizer.getX(250);
        btnOK.getLayoutParams().height=optimizer.getY(100);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundcoin();
                Sound.playsoundclick();
                getDialog().dismiss();
                PlayGame.playGame.setTurn();
            }
        });


        return view;
    }

    /**
     * Must be called before show, as onCreateView uses optimizer straight away.
     */
    public void setOptimizer(Optimizer optimizer){
        this.optimizer=optimizer;
    }

    public void setContext(Context context){
        this.context=context;
    }

    public void setMessage(String Message){
        this.Message=Message;
    }


}
