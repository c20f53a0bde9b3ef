/*
 * Lets the user pick a start and end day for a route-history search, checks the range, and sends a
 * history request for the current contract, with the asynchronous reply arriving in onAsynRefresh.
 * The two days live in separate year/month/day field triplets. Each triplet starts at today and is
 * changed by its own DatePickerDialog listener, which also refreshes the matching label.
 * sendPercorsiRequest builds date strings from those fields, and checkDate must pass before
 * anything is sent. A non-empty reply becomes a list of two-line route descriptions handed to
 * StoricoPercorsiResult, and the reply is kept in a static field.
 */
package it.patty.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import it.patty.beans.TracciatoBean;
import it.patty.comunication.request.StoricoRequest;
import it.patty.comunication.response.StoricoResponse;
import it.patty.util.AlertDialogUtil;
import it.patty.util.ContrattoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StoricoPercorsi extends AbstractActivity {

    private TextView startDateText, endDate;
    private DatePicker dpResult;
    private Button button, btnChangeDate, lastPosButton, btnCahngeDateEnd;
    /**
     * Month fields hold Calendar's zero-based month, so every label and request string adds 1.
     */
    private int year, month, day;
    private int yearEnd, monthEnd, dayEnd;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog to choose the start or the end
     * picker.
     */
    static final int DATE_DIALOG_ID = 999;
    static final int DATE_DIALOG_ID2 = 998;
    /**
     * Static, so the last reply outlives this screen and stays readable through the static
     * accessors below.
     */
    private static StoricoResponse storicoResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storicopercorsi);

        init();
    }

    private void init() {
        startDateText = (TextView) findViewById(R.id.startDateText);
        endDate = (TextView) findViewById(R.id.endDate);
        setCurrentDateOnView();
        button = (Button) findViewById(R.id.inviaButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPercorsiRequest();
            }
        });

        btnChangeDate = (Button) findViewById(R.id.changeDateStart);
        btnChangeDate.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });
        btnCahngeDateEnd = (Button) findViewById(R.id.changeDateEnd);
        btnCahngeDateEnd.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID2);
            }
        });

        lastPosButton = (Button) findViewById(R.id.inviaButtonLPos);
        lastPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLastPos();
            }
        });
    }

    private void showLastPos() {
        Intent intent = new Intent(getApplicationContext(), Map.class);
        startActivity(intent);
    }

    /**
     * showDialog builds a dialog through this method once per id and reuses it afterwards, so each
     * picker opens on the date its fields held when it was first shown. An unknown id is logged
     * and yields no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, datePickerListener, year, month, day);
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this, datePickerListenerEndDate, yearEnd, monthEnd, dayEnd);
            default:
                Log.i("ID", id + "");
                return null;
        }
    }

    /**
     * Seeds both ends of the range with today, so a search sent without touching the pickers
     * covers only the current day.
     */
    public void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        yearEnd = c.get(Calendar.YEAR);
        monthEnd = c.get(Calendar.MONTH);
        dayEnd = c.get(Calendar.DAY_OF_MONTH);

        startDateText.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-")
                .append(year).append(" "));
        endDate.setText(new StringBuilder().append(dayEnd).append("-").append(monthEnd + 1).append("-")
                .append(yearEnd).append(" "));
    }

    /**
     * Stores the chosen start day and shows it as d-M-yyyy; selectedMonth is zero-based like
     * Calendar's.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            startDateText.setText(new StringBuilder().append(day)
                    .append("-").append(month + 1).append("-").append(year)
                    .append(" "));
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerEndDate
            = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearEnd = selectedYear;
            monthEnd = selectedMonth;
            dayEnd = selectedDay;

            endDate.setText(new StringBuilder().append(dayEnd)
                    .append("-").append(monthEnd + 1).append("-").append(yearEnd)
                    .append(" "));
        }
    };

    /**
     * Month and day are not zero-padded, e.g. year Y, month index 2, day 7 gives "Y-3-7";
     * SimpleDateFormat with the yyyy-MM-dd pattern still parses this.
     */
    private void sendPercorsiRequest() {
        String startDate = year + "-" + (month + 1) + "-" + day;
        String endDate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;

        if (checkDate(startDate, endDate)) {
            // The inherited response field is replaced before sending; onAsynRefresh later casts
            // it back to StoricoResponse.
            response = new StoricoResponse();

            int idContratto = ContrattoManager.getInstance().getIdContratto();

            StoricoRequest storicoRequest = new StoricoRequest(getBaseContext(), idContratto, startDate, endDate, 2);
            sendRequest(storicoRequest, this);
        }
    }

    /**
     * Returns false after showing a warning when the start is after the end, when the span exceeds
     * four days, or when the start lies more than 120 days before today.
     */
    private boolean checkDate(String startDate, String endDate) {
        boolean toReturn = true;
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateStart = sdfs.parse(startDate);
            Date dateEnd = sdfs.parse(endDate);

            if (dateStart.after(dateEnd)) {
                AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Data iniziale maggiore data finale.");
                return false;
            }

            // Both dates parse to local midnight, so the gap counts days in milliseconds: start
            // day 1 to end day 5 gives 4 × 86,400,000 = 345,600,000, which passes, while end day 6
            // gives five days and is refused.
            Long diff = dateEnd.getTime() - dateStart.getTime();
            if (diff > 86400000 * 4) {
                AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Il periodo massimo di ricerca è di 5 giorni.");
                return false;
            }

            Date d = new Date();
            // Integer division turns both values into whole days since the epoch; a start 121 days
            // before today gives 121 > 120 and is refused, while 120 days passes.
            Long dStart = dateStart.getTime() / 1000 / 3600 / 24;

            Long y = d.getTime() / 1000 / 3600 / 24;
            if ((y - dStart) > 120) {
                AlertDialogUtil.showAlertDialog(this, "Ok", "Attenzione", "Selezionare una data iniziale non più vecchia di 4 mesi.");
                return false;
            }

        } catch (Exception e) {
            Log.e("CHECK_DATE", e.getMessage());
            AlertDialogUtil.showAlertDialog(this, "Ok", "Errore", "Data non valida.");
        }

        return toReturn;
    }


    @Override
    protected void onAsynRefresh() {
        // The error flag is checked before the authorization flag, so a reply with both set shows
        // only the generic error.
        storicoResponse = (StoricoResponse) response;
        if (storicoResponse.isError()) {
            AlertDialogUtil.showAlertDialogChoose(StoricoPercorsi.this, "Attenzione", "Errore durante l'elaborazione");
        } else if (storicoResponse.isAuthError()) {
            AlertDialogUtil.showAlertDialogChoose(StoricoPercorsi.this, "Attenzione", "Authorization error.");
        } else if (storicoResponse.getTracciatiList().size() > 0) {
            // Each route becomes one two-line string: start time and departure address, a newline,
            // then end time and arrival address; the order follows getTracciatiList, so a row
            // position in StoricoPercorsiResult is the same index there.
            ArrayList<String> descPercorso = new ArrayList<String>();
            for (int i = 0; i < storicoResponse.getTracciatiList().size(); i++) {
                TracciatoBean tracciatoBean = storicoResponse.getTracciatiList().get(i);
                descPercorso.add(tracciatoBean.getDataInizioStr() + " " + tracciatoBean.getIndirizzoPartenza() + "\n" + tracciatoBean.getDataFineStr() + " " + tracciatoBean.getIndirizzoArrivo());
            }
            Intent intent = new Intent(StoricoPercorsi.this, StoricoPercorsiResult.class);
            intent.putExtra("descPercorso", descPercorso);
            startActivity(intent);
        } else {
            AlertDialogUtil.showAlertDialog(StoricoPercorsi.this, "Ok", "Attenzione", "Nessun percorso trovato");
        }
    }

    public static StoricoResponse getStoricoResponse() {
        return storicoResponse;
    }

    public static void setStoricoResponse(StoricoResponse storicoResponse) {
        StoricoPercorsi.storicoResponse = storicoResponse;
    }
}
