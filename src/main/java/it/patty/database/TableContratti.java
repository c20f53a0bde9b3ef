package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableContratti {

	/**
	 * Variabile che contiene il nome della tabella contratti
	 */
	private static final String TABLE_NAME = "contratti";
	
	/**
	 * Variabile che contiene il nome delle colonne della tabella contratti
	 */
	private static final String[] COLUMNS_NAME = {"idContratto","idUser","idVeicolo"};
	
	
	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella contratti all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ " (" + 
			COLUMNS_NAME[0] + " INTEGER PRIMARY KEY, "+
			COLUMNS_NAME[1] + " NUMERIC, "+
			COLUMNS_NAME[2] + " NUMERIC"+
			");";
	
	/**
	 * variabile che contiene l'identificativo univoco della tabella
	 */
	private int idContratto;
	
	/**
	 * variabile contenente l'id dell'utente
	 */
	private int idUser;
	
	/**
	 *  variabile contenente l'id del veicolo
	 */
	private int idVeicolo;

	
	/*****************************************
	* 
	* 				GETTER E SETTER
	* 
	*****************************************/
	
	public int getIdContratto() {
		return idContratto;
	}

	public void setIdContratto(int idContratto) {
		this.idContratto = idContratto;
	}

	public int getIdUser() {
		return idUser;
	}

	public void setIdUser(int idUser) {
		this.idUser = idUser;
	}

	public int getIdVeicolo() {
		return idVeicolo;
	}

	public void setIdVeicolo(int idVeicolo) {
		this.idVeicolo = idVeicolo;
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
