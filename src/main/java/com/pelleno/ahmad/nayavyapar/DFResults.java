/*
 * Shows the final standings at the end of a game. showResults builds a table from the shared
 * Loosers record, ranking players in reverse order of elimination, and adds an OK button below it.
 * Pressing OK clears that shared record, closes the current activity and opens MainActivity.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class DFResults extends DialogFragment {

    DatabaseHandler databaseHandler ;

    LinearLayout linearLayout ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffefd5")));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        View rootView = inflater.inflate(R.layout.dfresults, container, false);
        databaseHandler = new DatabaseHandler(getActivity()) ;

        linearLayout = (LinearLayout) rootView.findViewById(R.id.llmainofdfresult);

        showResults();

        return rootView;
    }

    public void showResults(){

        TableLayout tableLayout = new TableLayout( getActivity() );

        // The arrays and the loop are sized by Loosers.NOP, and each row reads loosers counting
        // back from the end, so loosers must hold at least NOP entries.
        TableRow[] tableRows = new TableRow[ Loosers.NOP ] ;
        TextView[] txtno = new TextView[ Loosers.NOP ] ;
        TextView[] txtname = new TextView[ Loosers.NOP ] ;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        TableRow.LayoutParams trlp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        for(int i=0 ; i<Loosers.NOP ; i++){

            tableRows[i] = new TableRow(getActivity());
            txtno[i] = new TextView(getActivity());
            txtname[i] = new TextView(getActivity());

            tableRows[i].setOrientation(LinearLayout.HORIZONTAL);
            tableRows[i].setLayoutParams(lp);

            // Last player to lose is ranked first
            txtno[i].setText(""+(i+ 1));
            // Row i shows loosers[size - 1 - i]. With loosers [2, 4, 1] and NOP 3, rank 1 is
            // player 1, rank 2 is player 4 and rank 3 is player 2.
            txtname[i].setText(databaseHandler.getPlayerName( Loosers.loosers.get( ( Loosers.loosers.size() - i - 1 ) ) ) );

            txtno[i].setGravity(Gravity.CENTER_HORIZONTAL);
            txtname[i].setGravity(Gravity.CENTER_HORIZONTAL);

            tableRows[i].addView(txtno[i] , trlp );
            tableRows[i].addView(txtname[i] , trlp );

            tableLayout.addView(tableRows[i] , trlp );

        }

        tableLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(tableLayout);

        Button okButton = new Button(getActivity()) ;
        // The text is a single space; the visible label comes from the btnok background drawable.
        okButton.setText(" ");
        okButton.setLayoutParams(lp);
        okButton.setBackgroundResource(R.drawable.btnok);

        Optimizer optimizer = new Optimizer(getActivity() , getActivity().getWindowManager().getDefaultDisplay() ) ;
        // getLayoutParams returns the lp set just above, whose width and height are then scaled to
        // the display.
        okButton.getLayoutParams().width = optimizer.getX(250) ;
        okButton.getLayoutParams().height = optimizer.getY(100) ;

        okButton.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView( okButton );

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resets the static Loosers state so a new game starts with no losers recorded.
                Loosers.loosers = new ArrayList<Integer>() ;
                Loosers.NOP = 0;
                Sound.playsoundclick() ;

                getActivity().finish();
                startActivity(new Intent(getActivity().getBaseContext() , MainActivity.class ));
            }
        });

    }

}
