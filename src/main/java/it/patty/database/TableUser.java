package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableUser {

	/**
	 * Variabile che contiene il nome della tabella
	 */
	private static final String TABLE_NAME = "user";
	
	/**
	 * Variabile che contiene il nome delle colonne della tabella
	 */
	private static final String[] COLUMNS_NAME = {"userName","password","idContratto"};
	
	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ " (" + 
			COLUMNS_NAME[0] + " TEXT, "+
			COLUMNS_NAME[1] + " TEXT, "+
			COLUMNS_NAME[2] + " NUMERIC"+
			");";
	
	/**
	 * variabile contenente l'userName dell'utente
	 */
	private String userName;
	
	/**
	 * variabile contenente la password dell'utente
	 */
	private String password;
	
	/**
	 * variabile contenente l'id del contratto dell'utente
	 */
	private int idContratto;
	
	/********************************
	 * 
	 * 			GETTER E SETTER
	 * 
	 ********************************/

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getIdContratto() {
		return idContratto;
	}

	public void setIdContratto(int idContratto) {
		this.idContratto = idContratto;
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
