/*
 * A help dialog that pages through fourteen GIF resources with previous and next buttons and
 * closes with a close button. setOptimizer must be called before the dialog is shown, because
 * setImages runs in onCreateView and reads optimizer. The field count holds the index of the GIF
 * on screen; the buttons move it one step at a time within 0 to 13.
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
import android.widget.Toast;

import pl.droidsonroids.gif.GifImageView;

public class DFHTW extends DialogFragment {

    Button btnPrev,btnNext;
    GifImageView gifImageView;
    Button btnClose;
    Optimizer optimizer;
    /**
     * count starts at 0, matching the first GIF set in onCreateView, and changes only through the
     * next and previous handlers.
     */
    int x,count=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DFHTW.STYLE_NO_FRAME, android.R.style.Theme);

        View view = inflater.inflate(R.layout.dfhtw,container, false);
        btnPrev = (Button) view.findViewById(R.id.btnPrev);
        btnNext = (Button) view.findViewById(R.id.btnNext);
        gifImageView = (GifImageView) view.findViewById(R.id.gifimg);
        btnClose = (Button) view.findViewById(R.id.btnClose);
        // Runs outside the try block, so a failure while sizing the views is not turned into a
        // toast.
        setImages();

        try
        {
            // The order of this array is the paging order; adding or removing entries changes the
            // upper bound used by the next button.
            final Integer gifs[] = {R.drawable.gifone, R.drawable.giftwo, R.drawable.gifthree, R.drawable.giffour, R.drawable.giffive,
                                                                                        R.drawable.gifsix, R.drawable.gifseven, R.drawable.gifeight,
                                                                                        R.drawable.gifnine, R.drawable.giften, R.drawable.gifeleven,
                                                                                        R.drawable.giftwelve, R.drawable.gifthirteen, R.drawable.giffourteen};

            gifImageView.setImageResource(gifs[0]);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sound.playsoundclick();
                    // Stops at the last index, gifs.length-1 = 13, so pressing next on the last
                    // GIF only plays the click sound.
                    if (count<gifs.length-1)
                    {
                        count++;
                        gifImageView.setImageResource(gifs[count]);
                    }
                }
            });

            btnPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sound.playsoundclick();
                    // Stops at index 0, so pressing previous on the first GIF only plays the click
                    // sound.
                    if (count>0)
                    {
                        count--;
                        gifImageView.setImageResource(gifs[count]);
                    }
                }
            });

        }
        catch (Exception e)
        {
            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return view;
    }

    public void setX(int x)
    {
        this.x=x;
    }

    public void setOptimizer(Optimizer o)
    {
        optimizer = o;
    }

    /**
     * Sets fixed Optimizer-scaled sizes: 150 by 150 for the paging buttons, 70 by 70 for close and
     * 1344 by 900 for the GIF.
     */
    public void setImages()
    {
            btnNext.getLayoutParams().width=optimizer.getX(150);
            btnNext.getLayoutParams().height=optimizer.getY(150);
            btnPrev.getLayoutParams().width=optimizer.getX(150);
            btnPrev.getLayoutParams().height=optimizer.getY(150);
            btnClose.getLayoutParams().height = optimizer.getY(70);
            btnClose.getLayoutParams().width = optimizer.getX(70);
            gifImageView.getLayoutParams().width=optimizer.getX(1344);
            gifImageView.getLayoutParams().height=optimizer.getY(900);
    }
}
