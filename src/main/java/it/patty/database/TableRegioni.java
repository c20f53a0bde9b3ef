package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableRegioni {

	/**
	 * Variabile che contiene il nome della tabella regioni
	 */
	private static final String TABLE_NAME = "regioni";
	
	/**
	 * Variabile che contiene il nome delle colonne della tabella regioni
	 */
	private static final String[] COLUMNS_NAME = {"idRegione","idZona","nomeRegione"};
	
	/**
	 * Vettore che contiene i nomi di tutte le regioni italiane
	 */
	private static final  String[] regioni = {
		"Lombardia","Campania","Lazio","Sicilia","Veneto","Piemonte","Puglia","Emilia-Romagna",
		"Toscana","Calabria","Sardegna","Liguria","Marche","Abruzzo","Friuli-Venezia Giulia",
		"Trentino-Alto Adige","Umbria","Basilicata","Molise","Valle d Aosta"};
	
	/**
	 * Vettore che contiene gli id delle regioni italiane. Il vettore e' sincronizzato con i nomi delle regioni
	 */
	private static int[] idRegioni = {4,5,6,7,8,9,10,11,12,13,14,15,16,
		17,18,19,20,21,22,23};
	
	/**
	 * Vettore che contiene gli id delle zone. Il vetore e' sincronizzato con i nomi delle regioni
	 */
	private static int[] zone = {1,3,2,3,1,1,3,2,2,3,2,1,2,2,1,1,2,3,2,1};
	
	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella regioni all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ "(" + 
			COLUMNS_NAME[0] + " INTEGER,"+
			COLUMNS_NAME[1] + " INTEGER,"+
			COLUMNS_NAME[2] + " TEXT" + 
			");";

	/**
	 * variabile che contiene l'identificativo univoco della tabella
	 */
	private int idRegione;
	
	/**
	 * variabile che contiene l'id della zona
	 */
	private int idZona;
	
	/**
	 * variabile che contiene il nome della regione
	 */
	private String nomeRegione;

	
	/**********************************
	 * 
	 * 			GETTER E SETTER
	 * 
	 **********************************/
	
	public int getIdRegione() {
		return idRegione;
	}

	public void setIdRegione(int idRegione) {
		this.idRegione = idRegione;
	}

	public int getIdZona() {
		return idZona;
	}

	public void setIdZona(int idZona) {
		this.idZona = idZona;
	}

	public String getNomeRegione() {
		return nomeRegione;
	}

	public void setNomeRegione(String nomeRegione) {
		this.nomeRegione = nomeRegione;
	}

	public static String[] getColumnsName() {
		return COLUMNS_NAME;
	}

	public static int[] getIdRegioni() {
		return idRegioni;
	}

	public static void setIdRegioni(int[] idRegioni) {
		TableRegioni.idRegioni = idRegioni;
	}

	public static int[] getZone() {
		return zone;
	}

	public static void setZone(int[] zone) {
		TableRegioni.zone = zone;
	}

	public static String[] getRegioni() {
		return regioni;
	}

	public static String getDatabaseCreate() {
		return DATABASE_CREATE;
	}

	public static String getTableName() {
		return TABLE_NAME;
	}
}
