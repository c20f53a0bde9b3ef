/*
 * Holds one vehicle: numeric id, plate, model and make.
 */
package it.patty.beans;

public class Veicolo {

	private int idVeicolo;
	private String targa;
	private String modello;
	private String marca;

	public int getIdVeicolo() {
		return idVeicolo;
	}

	public void setIdVeicolo(int idVeicolo) {
		this.idVeicolo = idVeicolo;
	}

	public String getTarga() {
		return targa;
	}

	public void setTarga(String targa) {
		this.targa = targa;
	}

	public String getModello() {
		return modello;
	}

	public void setModello(String modello) {
		this.modello = modello;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	@Override
	public String toString() {
		// Make, model and plate separated by single spaces, e.g. "Fiat Panda AB123CD"; an unset
		// field prints as "null".
		return marca + " " + modello + " " + targa;
	}

}
