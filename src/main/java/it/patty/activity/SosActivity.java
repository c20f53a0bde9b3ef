/*
 * Sends an SOS request carrying the current contract id when the send button is pressed, then,
 * once the asynchronous reply arrives through onAsynRefresh, confirms success to the user and
 * offers a way back to InitialPage.
 */
package it.patty.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.patty.comunication.request.SosRequest;
import it.patty.comunication.response.SosResponse;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;

public class SosActivity extends AbstractActivity {

    /**
     * Held as a field so the dialog's click listener, which runs later, can start it.
     */
    private Intent myIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos);

        final Button button = (Button) findViewById(R.id.inviaButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });

    }

    private void sendRequest() {
        SosRequest request = new SosRequest();
        request.setIdContratto(ContrattoManager.getInstance().getIdContratto());
        // A new SosResponse replaces whatever the inherited response field held from an earlier
        // send.
        response = new SosResponse();
        sendRequest(request, SosActivity.this);
    }


    @Override
    protected void onAsynRefresh() {
        AlertDialogUtil.showAlertDialog(SosActivity.this, "Ok", "Info", "Allarme Sos inviato con successo.");
        myIntent = new Intent(SosActivity.this, InitialPage.class);
        // Pressing Ok on the dialog built below dismisses it and starts this intent, which carries
        // a boolean "return" extra set to true.
        myIntent.putExtra("return", true);

        AlertDialog.Builder builder = new AlertDialog.Builder(SosActivity.this);
        builder.setTitle("Info");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(myIntent);
            }
        });
        builder.setMessage("Allarme SOS inviato con successo.");
        builder.show();
    }


}
