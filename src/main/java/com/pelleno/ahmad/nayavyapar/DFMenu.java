/*
 * Shows the in-game menu with buttons to resume, quit, or toggle sound. The sound setting is
 * stored as "on" or "off" under key "Music" in the "Sound" preferences; the toggle flips it and
 * tells Sound, and setImage sizes the three buttons and shows the off icon when sound is off.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class DFMenu extends DialogFragment
{
    /**
     * Loaded in onCreateView. The sound button's listener and setImage both read the "Music" key
     * from it.
     */
    SharedPreferences sharedPreferences ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.dfmenu,container,false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own drawables show without a dialog
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme);
        Button btnResumeGame=(Button)view.findViewById(R.id.btnResumeGame);
        Button btnQuit=(Button)view.findViewById(R.id.btnQuit);
        final Button btnSound=(Button)view.findViewById(R.id.btnSound);
        sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("Sound", Context.MODE_PRIVATE);

        btnResumeGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Sound.playsoundclick();
                getDialog().dismiss();
            }
        });
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.playsoundclick();
                // The log is ended before the activity finishes, and then a new MainActivity is
                // started.
                LogManager.endGame();
                getActivity().finish();
                startActivity(new Intent(getActivity().getBaseContext(),MainActivity.class));
            }
        });
        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // If "Music" was never stored, getString returns null and this call throws.
                    // The empty catch absorbs it, so the tap changes nothing.
                    if (sharedPreferences.getString("Music", null).equals("on")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Music", "off");
                        // commit writes the setting synchronously, so setImage on the next menu
                        // opening reads the new value.
                        editor.commit();
                        Sound.changesoundon(false);
                        btnSound.setBackgroundResource(R.drawable.bbtnsoundoff);
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Music", "on");
                        editor.commit();
                        Sound.changesoundon(true);
                        Sound.playsoundclick();
                        Sound.playsoundbg();
                        btnSound.setBackgroundResource(R.drawable.bbtnsoundon);
                        Sound.mpbg.pause();
                    }

                } catch (Exception e) {

                }
            }
        });
        setImage(view);
        return view;
    }

    public void setImage(View view)
    {
        // Each button is scaled from a 400 by 100 design size for the current display.
        Optimizer optimizer=new Optimizer(getActivity(),getActivity().getWindowManager().getDefaultDisplay());
        Button btnResumeGame=(Button)view.findViewById(R.id.btnResumeGame);
        Button btnQuit=(Button)view.findViewById(R.id.btnQuit);
        Button btnSound=(Button)view.findViewById(R.id.btnSound);
        btnResumeGame.getLayoutParams().width=optimizer.getX(400);
        btnResumeGame.getLayoutParams().height=optimizer.getY(100);
        btnQuit.getLayoutParams().width=optimizer.getX(400);
        btnQuit.getLayoutParams().height=optimizer.getY(100);

        btnSound.getLayoutParams().width=optimizer.getX(400);
        btnSound.getLayoutParams().height=optimizer.getY(100);

        // Only "off" changes the drawable; any other value keeps the layout's default sound-on
        // background.
        if (sharedPreferences.getString("Music", null).equals("off")) {
            btnSound.setBackgroundResource(R.drawable.bbtnsoundoff);
        }
    }
}
