package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableAutostrade {

	/**
	 * Variabile che contiene il nome della tabella autostrade
	 */
	private static final String TABLE_NAME = "autostrade";
	
		/**
		 * Variabile che contiene il nome delle colonne della tabella autostrade
		 */
	private static final String[] COLUMNS_NAME = {"idAutostrada","nomeAutostrada","idFeatures","lon","lat","zoom","tratti"};
	
	/**
	 * Vettore che contiene i nomi di tutte le autostrade
	 */
	private static final String[] NOMI_AUTOSTRADE = {"Intera Rete Stradale","A1 - Milano-Napoli",
		"A3 - Napoli-Salerno-Reggio Calabria","A4 - Torino-Trieste","A5 - Torino-Aosta",
		"A6 - Torino-Savona","A7 - Milano-Genova","A8 - Autostrada dei Laghi",
		"A9 - Lainate-Como-Chiasso","A10 - Genova-Ventimiglia","A11 - Firenze-Pisa",
		"A12 - Genova-Rosignano","A12 - Roma-Civitavecchia","A13 - Bologna-Padova",
		"A14 - Bologna-Taranto","A15 - Parma-La Spezia","A16 - Napoli-Canosa",
		"A18 - Messina-Catania","A19 - Palermo-Catania","A20 - Messina-Palermo",
		"A21 - Torino-Brescia","A22 - Brennero-Modena","A23 - Palmanova-Tarvisio",
		"A24 - Roma-Teramo","A24 - A24 interna GRA","A25 - Torano-Pescara",
		"A26 - Genova-Gravellona Toce","A27 - Venezia-Belluno","A28 - Portogruaro-Sacile",
		"A29 - Palermo-Mazzara del vallo","A30 - Caserta-Salerno","A31 - Vicenza-Thiene",
		"A32 - Torino-Bardonecchia","A50 - Tangenziale Ovest","A51 - Tangenziale Est",
		"A52 - Tangenziale Nord","A55 - Tangenziale di Nord Torino","A55 - Tangenziale di Sud Torino",
		"A90 - Grande Raccordo Anulare","A91 - Autostrada Fiumicino-Roma","A1dir - Dir. A1 Roma Nord",
		"A1dir - Dir. A1 Roma Sud","A1R - Rac. A1 Bettolle-Perugia","A1R - Rac. A1 Firenze-Siena",
		"A3R - Rac. A3 Avellino-Salerno","A3R - Rac. A3 Sicignano-Potenza","A53 - Rac. A7 Bereguardo-Pavia",
		"A11R - Rac. A11/A12 Viareggio-Lucca","A13R - Rac. A13 Ferrara-P. Garibaldi","A14dir - Dir. A14 Ravenna",
		"A14R - Rac. A14 Ascoli Piceno","A16R - Rac. A16 Benevento","A26dir - A26/A4 Stroppiana-Santhia",
		"A26dir - Dir. A26/A8 Cattico-Gallarate","A26dir - Dir. A26/A7 Predosa-Bettole","A29Dir - Dir. A29 Alcamo-Trapani",
		"A55Dir - Dir. A55 Pinerolo","A55R - Rac. A55 Torino-Caselle","A56 - Tangenziale di Napoli","Strada Statale 106 Jonica"};
	
	/**
	 * Vettore che contiene gli id features delle autostrade
	 */
	private static final String[] IDFEATURES = {"A00","A01","A03","A04","A05","A06","A07","A08","A09",
		"A10","A11","A12","A12b","A13","A14","A15","A16","A18","A19","A20","A21","A22","A23","A24","D24","A25",
		"A26","A27","A28","A29","A30","A31","A32","T01","T02","T00","T03","T05","A90","R02","D18","D19","R06","R00","R30",
		"R03","R23","D11","R13","D14","R07","R18","D36","D08","D26","D29","D16","R24","T04","SS106"};
	
	/**
	 * Vettore che contiene le longitudini delle autostrade.
	 * Il vettore e' sincrono con quello dei nomi delle autostrade
	 */
	private static final double[] lon= {12.000,11.53,15.60,10.25,7.76,7.98,8.92,8.95,9.03,8.36475,10.7,9.62,12.1,11.78,
		13.6345,9.96,15.14,15.3,14.153,14.3,8.97,11.11,13.15,13.25,12.57,13.7,8.57,12.32,12.63,13.0,14.51,11.57,
		7.13,9.15,9.25,9.22,7.58,7.62,12.45,12.36,12.56,12.7,12.11,11.22,14.8,15.6,9.08,10.36,11.86,12.0,
		13.73,14.84,8.27,8.6,8.74,12.7,7.5,7.67,14.18,16.54};
	
	/**
	 * Vettore che contiene le latitudini delle autostrade.
	 * Il vettore e' sincrono con quello dei nomi delle autostrade
	 */
	private static final double[] lat = {42.000,43.03,39.33,44.69,45.25,44.4,44.75,45.45,45.53,
		43.93,43.62,43.93,41.72,44.80,42.1818,44.36,40.9,37.7,37.545,37.83,44.9,45.989,46.0,42.0,41.7,42.0,45.0,
		45.7,45.7,37.73,40.7,45.45,44.93,45.26,45.35,45.36,44.9,44.82,41.7,41.62,41.9,41.63,42.97,43.4,40.63,40.44
		,45.02,43.67,44.57,44.21,42.67,40.9,45.12,45.51,44.6,37.76,44.77,44.96,40.64,39.15};
	
	/**
	 * Vettore che contiene lo zoom della mappa per ciascuna autostrada.
	 * Il vettore e' sincrono con quello dei nomi delle autostrade
	 */
	private static final int[] zoom ={0,2,3,2,5,5,
		5,7,7,5,6,5,6,5,2,5,5,6,4,4,4,4,5,5,9,6,4,5,
		7,6,7,7,6,7,7,9,8,8,7,7,7,8,6,6,7,7,8,8,6,7,7,8,7,8,8,7,8,9,8,3};

	/**
	 * Vettore che contiene il numero di tratti di ciascuna autostrada.
	 * Il vettore e' sincrono con quello dei nomi delle autostrade
	 */
	private static final int[] tratti = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
		1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,2,1,1,1,
		1,1,1,1,1,1,1,1,1,1,1,2};
	
	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella autostrade all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ " (" + 
			COLUMNS_NAME[0] + " INTEGER PRIMARY KEY, "+
			COLUMNS_NAME[1] + " Text, "+
			COLUMNS_NAME[2] + " TEXT, "+
			COLUMNS_NAME[3] + " NUMERIC, "+
			COLUMNS_NAME[4] + " NUMERIC, "+
			COLUMNS_NAME[5] + " INTEGER, "+
			COLUMNS_NAME[6] + " INTEGER" +
			");";
	
	/**
	 * variabile che contiene l'identificativo univoco della tabella
	 */
	private int idAutostrada;
	
	/**
	 * variabile che contiene il nome autostrada
	 */
	private String nomeAutostrada;
	
	/**
	 * identificativo univoco alla chiamata features. Contiene ad esempio A01, R03.
	 */
	private String idFeatures;
	
	private double p_lon;
	
	private double p_lat;
	
	private int zoomPunto;
	
	private int tratto;

	/********************************
	 * 
	 * 			GETTER E SETTER
	 * 
	 *********************************/
	public double getP_lon() {
		return p_lon;
	}

	public void setP_lon(double p_lon) {
		this.p_lon = p_lon;
	}

	public double getP_lat() {
		return p_lat;
	}

	public void setP_lat(double p_lat) {
		this.p_lat = p_lat;
	}

	public int getZoomPunto() {
		return zoomPunto;
	}

	public void setZoomPunto(int zoomPunto) {
		this.zoomPunto = zoomPunto;
	}

	public int getTratto() {
		return tratto;
	}

	public void setTratto(int tratto) {
		this.tratto = tratto;
	}

	public static double[] getLon() {
		return lon;
	}

	public static double[] getLat() {
		return lat;
	}
	
	public static int[] getZoom() {
		return zoom;
	}

	public static int[] getTratti() {
		return tratti;
	}

	public int getIdAutostrada() {
		return idAutostrada;
	}

	public void setIdAutostrada(int idAutostrada) {
		this.idAutostrada = idAutostrada;
	}

	public String getNomeAutostrada() {
		return nomeAutostrada;
	}

	public void setNomeAutostrada(String nomeAutostrada) {
		this.nomeAutostrada = nomeAutostrada;
	}

	public String getIdFeatures() {
		return idFeatures;
	}

	public void setIdFeatures(String idFeatures) {
		this.idFeatures = idFeatures;
	}

	public static String[] getColumnsName() {
		return COLUMNS_NAME;
	}

	public static String[] getNomiAutostrade() {
		return NOMI_AUTOSTRADE;
	}

	public static String[] getIdfeatures() {
		return IDFEATURES;
	}

	public static String getDatabaseCreate() {
		return DATABASE_CREATE;
	}

	public static String getTableName() {
		return TABLE_NAME;
	}
}
