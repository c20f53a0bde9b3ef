package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableEventiCat {

	/**
	 * Variabile che contiene il nome della tabella categoriaEventi
	 */
	private static final String TABLE_NAME = "categoriaEventi";
	
	/**
	 * Variabile che contiene il nome delle colonne della tabella categoriaEventi
	 */
	private static final String[] COLUMNS_NAME = {"idEvento","nomeCategoria"};
	
	/**
	 * Vettore che contiene i nomi delle categorie degli eventi
	 */
	private static final String[] catEventi = {"Musica","Teatro","Cinema","Gastronomia","Feste e Sagre","Folclore",
		"Congressi e Convegni","Religione e Culto","Escursioni","Sport","Altre Manifestazioni","Mostre e Rassegne"};
	
	/**
	 * Vettore che contiene gli id delle categorie degli eventi.
	 */
	private static final int[] idCategoria = {1,2,3,4,6,5,7,8,9,10,11,12};

	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella categoriaEventi all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ " (" +
			COLUMNS_NAME[0] + " INTEGER, "+
			COLUMNS_NAME[1] + " TEXT"+
			");";
	
	/**
	 * variabile contenente l'identificativo univoco della tabella
	 */
	private int idEvento;
	
	/**
	 * variabile contenente il nome della categoria presa in considerazione
	 */
	private String nomeCategoria;
	
	/******************************
	 * 
	 * 			GETTER E SETTER
	 * 
	 ******************************/
	
	public static String[] getCateventi() {
		return catEventi;
	}

	public static int[] getIdcategoria() {
		return idCategoria;
	}
	
	public int getIdEvento() {
		return idEvento;
	}

	public void setIdEvento(int idEvento) {
		this.idEvento = idEvento;
	}

	public String getNomeCategoria() {
		return nomeCategoria;
	}

	public void setNomeCategoria(String nomeCategoria) {
		this.nomeCategoria = nomeCategoria;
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
