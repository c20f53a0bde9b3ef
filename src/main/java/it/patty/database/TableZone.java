package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableZone {

	/**
	 * Variabile che contiene il nome della tabella
	 */
	private static final String TABLE_NAME = "zone";
	
	/**
	 * Variabile che contiene il nome delle colonne della tabella
	 */
	private static final String[] COLUMNS_NAME = {"idZona","nomeZona"};
	
	/**
	 * Vettore di stringhe contenente le zone divise in centro,sud e nord
	 */
	private static final String[] zone = {"Sud","Nord","Centro"};
	
	/**
	 * Vettore di interi contenente gli ID delle zone divise in centro,sud e nord
	 */
	private static final int[] idZone = {3,1,2};
	
	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ "(" +
			COLUMNS_NAME[0] + " INTEGER, " +
			COLUMNS_NAME[1] + " TEXT" +
			");";
	
	/**
	 * variabile contenente l'identifcativo univoco della tabella
	 */
	private int id;
	
	/**
	 * variabile contenente l'identificativo univoco della zona
	 */
	private int idzona;

	/**
	 * variabile contenente il nome della zona
	 */
	private String nomeZona;
	
	/***************************
	 * 
	 * 		GETTER E SETTER
	 * 
	 ***************************/
	
	public String getNomeZona() {
		return nomeZona;
	}

	public void setNomeZona(String nomeZona) {
		this.nomeZona = nomeZona;
	}

	public static String[] getColumnsName() {
		return COLUMNS_NAME;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIdzona() {
		return idzona;
	}

	public void setIdzona(int idzona) {
		this.idzona = idzona;
	}

	public static String[] getZone() {
		return zone;
	}

	public static int[] getIdzone() {
		return idZone;
	}

	public static String getDatabaseCreate() {
		return DATABASE_CREATE;
	}

	public static String getTableName() {
		return TABLE_NAME;
	}

}
