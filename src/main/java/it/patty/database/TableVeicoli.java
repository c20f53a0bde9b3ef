package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableVeicoli {

	/**
	 * Variabile che contiene il nome della tabella veicoli
	 */
	private static final String TABLE_NAME = "veicoli";

	/**
	 * Variabile che contiene il nome delle colonne della tabella veicoli
	 */
	private static final String[] COLUMNS_NAME = {"idVeicolo","marca","modello","targa"};

	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella veicoli all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ " (" + 
			COLUMNS_NAME[0] + " INTEGER PRIMARY KEY, "+
			COLUMNS_NAME[1] + " TEXT, "+
			COLUMNS_NAME[2] + " TEXT, "+
			COLUMNS_NAME[3] + " TEXT"+
			");";

	/**
	 * variabile che contiene l'identificativo univoco del veicolo
	 */
	private int idVeicolo;

	private String marca;

	private String modello;

	private String targa;

	/*****************************************
	* 
	* 				GETTER E SETTER
	* 
	*****************************************/

	public int getIdVeicolo() {
		return idVeicolo;
	}

	public void setIdVeicolo(int idVeicolo) {
		this.idVeicolo = idVeicolo;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getModello() {
		return modello;
	}

	public void setModello(String modello) {
		this.modello = modello;
	}

	public String getTarga() {
		return targa;
	}

	public void setTarga(String targa) {
		this.targa = targa;
	}

	public static String[] getColumnsName() {
		return COLUMNS_NAME;
	}

	public static String getDatabaseCreate() {
		return DATABASE_CREATE;
	}

	public static String getTableName() {
		return TABLE_NAME;
	}
}
