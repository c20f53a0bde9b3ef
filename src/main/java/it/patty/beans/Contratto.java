/*
 * Holds one contract: its id, a green box id, a vehicle id and optionally the Veicolo object;
 * idVeicolo and veicolo are set separately and nothing keeps them matched.
 */
package it.patty.beans;

public class Contratto {

	
	private int idGreenBox;
	private int idContratto;
	private int idVeicolo;
	private Veicolo veicolo = null;
	
	/***
	 * Costruttore di default
	 */
	public Contratto(){
		
	}
	
	/***
	 * Costruttore con parametri
	 */
	public Contratto(int ig, int ic, int iv, Veicolo vei){
		// Arguments map in order to idGreenBox, idContratto, idVeicolo and veicolo; the vehicle
		// reference is stored as is.
		this.idGreenBox = ig;
		this.idContratto = ic;
		this.idVeicolo = iv;
		this.veicolo = vei;		
	}


	public int getIdGreenBox() {
		return idGreenBox;
	}


	public void setIdGreenBox(int idGreenBox) {
		this.idGreenBox = idGreenBox;
	}


	public int getIdContratto() {
		return idContratto;
	}


	public void setIdContratto(int idContratto) {
		this.idContratto = idContratto;
	}


	public int getIdVeicolo() {
		return idVeicolo;
	}


	public void setIdVeicolo(int idVeicolo) {
		this.idVeicolo = idVeicolo;
	}


	public Veicolo getVeicolo() {
		return veicolo;
	}


	public void setVeicolo(Veicolo veicolo) {
		this.veicolo = veicolo;
	}
	
	@Override
	public String toString() {
		
		// Every field starts with a newline, so the text begins with a line break; User.toString
		// embeds it once per contract.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("\n[idGreenBox]="+this.idGreenBox); 
		stringBuffer.append("\n[idContratto]="+this.idContratto);
		stringBuffer.append("\n[idVeicolo]="+this.idVeicolo); 
		// A contract without a vehicle shows "null" here.
		stringBuffer.append("\n[DESCRIZIONE VEICOLO]"+this.veicolo);
		return stringBuffer.toString();
	}
	
	
	
	
	
	
}
