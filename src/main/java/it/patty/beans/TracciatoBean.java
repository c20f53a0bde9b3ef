/*
 * Trip record: start and end times as int seconds since the epoch, start and end addresses,
 * kilometres and a total time string. The string getters format the int times on every call with
 * the default time zone and store the result in the Str fields, so a value put there by
 * setDataInizioStr or setDataFineStr is replaced at the next get.
 */
package it.patty.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TracciatoBean {
	private int dataInizio;
	private String indirizzoPartenza;
	private int dataFine;
	private String indirizzoArrivo;
	private double kmPercorsi;
	private String tempoTotale;
	private String dataInizioStr;
	private String dataFineStr;
	
	public double getKmPercorsi() {
		return kmPercorsi;
	}
	public void setKmPercorsi(double kmPercorsi) {
		this.kmPercorsi = kmPercorsi;
	}
	public String getTempoTotale() {
		return tempoTotale;
	}
	public void setTempoTotale(String tempoTotale) {
		this.tempoTotale = tempoTotale;
	}
	public int getDataInizio() {
		return dataInizio;
	}
	public void setDataInizio(int dataInizio) {
		this.dataInizio = dataInizio;
	}
	public String getIndirizzoPartenza() {
		return indirizzoPartenza;
	}
	public void setIndirizzoPartenza(String indirizzoPartenza) {
		this.indirizzoPartenza = indirizzoPartenza;
	}
	public int getDataFine() {
		return dataFine;
	}
	public void setDataFine(int dataFine) {
		this.dataFine = dataFine;
	}
	public String getIndirizzoArrivo() {
		return indirizzoArrivo;
	}
	public void setIndirizzoArrivo(String indirizzoArrivo) {
		this.indirizzoArrivo = indirizzoArrivo;
	}
		
	public String getDataInizioStr() {
		// Casting to long before multiplying avoids int overflow, since any value above 2147483
		// seconds would wrap; 86400 becomes 86400000 ms, or 02-01-1970 00:00:00 in UTC.
		dataInizioStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(((long)dataInizio*1000)));
		return dataInizioStr;
	}
	public void setDataInizioStr(String dataInizioStr) {
		this.dataInizioStr = dataInizioStr;
	}
	public String getDataFineStr() {
		dataFineStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(((long)dataFine*1000)));
		return dataFineStr;
	}
	public void setDataFineStr(String dataFineStr) {
		this.dataFineStr = dataFineStr;
	}
	
	public String getDataInizioStr(String datePeriodFormat) {
		// Same conversion with a caller pattern; a malformed pattern makes SimpleDateFormat throw
		// IllegalArgumentException.
		dataInizioStr = new SimpleDateFormat(datePeriodFormat).format(new Date(((long)dataInizio*1000)));
		return dataInizioStr;
	}
	
	public String getDataFineStr(String datePeriodFormat) {
		dataFineStr = new SimpleDateFormat(datePeriodFormat).format(new Date(((long)dataFine*1000)));
		return dataFineStr;
	}
}
