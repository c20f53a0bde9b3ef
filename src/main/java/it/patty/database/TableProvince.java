package it.patty.database;

/**
 * Classe che permette di gestire la struttura della tabella del database
 */
public class TableProvince {

	/**
	 * Variabile che contiene il nome della tabella province
	 */
	private static final String TABLE_NAME = "province";

	/**
	 * Variabile che contiene il nome delle colonne della tabella province
	 */
	private static final String[] COLUMNS_NAME = {"idProvincia","idRegione","nomeProvincia"};

	/**
	 * Vettore che contiene i nomi delle province italiane
	 */
	private static final String[] province = {
		"Milano","Bergamo","Brescia","Como","Cremona","Lecco",
		"Lodi","Mantova","Monza e Brianza","Pavia","Sondrio","Varese",
		"Napoli","Avellino","Benevento","Caserta","Salerno","Roma",
		"Frosinone","Latina","Rieti","Viterbo","Palermo","Agrigento",
		"Caltanissetta","Catania","Enna","Messina","Ragusa","Siracusa",
		"Trapani","Venezia","Belluno","Padova","Rovigo","Treviso",
		"Verona","Vicenza","Torino","Alessandria","Asti","Biella",
		"Cuneo","Novara","Verbano-Cusio-Ossola","Vercelli","Bari","Barletta-Andria-Trani",
		"Brindisi","Foggia","Lecce","Taranto","Bologna","Ferrara",
		"Forli-Cesena","Modena","Parma","Piacenza","Ravenna","Reggio Emilia",
		"Rimini","Firenze","Arezzo","Grosseto","Livorno","Lucca",
		"Massa-Carrara","Pisa","Pistoia","Prato","Siena","Catanzaro",
		"Cosenza","Crotone","Reggio Calabria","Vibo Valentia","Cagliari","Nuoro",
		"Oristano","Sassari","Sud Sardegna","Genova","Imperia","La Spezia",
		"Savona","Ancona","Ascoli Piceno","Fermo","Macerata","Pesaro e Urbino",
		"L Aquila","Chieti","Pescara","Teramo","Trieste","Gorizia",
		"Pordenone","Udine","Trento","Bolzano","Perugia","Terni",
		"Potenza","Matera","Campobasso","Isernia","Aosta"};

	/**
	 * Vettore che contiene gli id delle province. Zone (1..3) e regioni (4..23) hanno gli stessi id
	 * della ricerca eventi (zid), per cui le province proseguono da 24.
	 */
	private static final int[] idProvince = {
		24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,
		40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,
		56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,
		72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,
		88,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,
		104,105,106,107,108,109,110,111,112,113,114,115,116,117,118,119,
		120,121,122,123,124,125,126,127,128,129,130};

	/**
	 * Vettore che contiene l'id della regione di ciascuna provincia. Il vettore e' sincronizzato con i
	 * nomi delle province
	 */
	private static final int[] idRegioni = {
		4,4,4,4,4,4,4,4,4,4,4,4,5,5,5,5,
		5,6,6,6,6,6,7,7,7,7,7,7,7,7,7,8,
		8,8,8,8,8,8,9,9,9,9,9,9,9,9,10,10,
		10,10,10,10,11,11,11,11,11,11,11,11,11,12,12,12,
		12,12,12,12,12,12,12,13,13,13,13,13,14,14,14,14,
		14,15,15,15,15,16,16,16,16,16,17,17,17,17,18,18,
		18,18,19,19,20,20,21,21,22,22,23};

	/**
	 * variabile che contiene una stringa descrivente la creazione della tabella province all'interno 
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME+ "(" + 
			COLUMNS_NAME[0] + " INTEGER,"+
			COLUMNS_NAME[1] + " INTEGER,"+
			COLUMNS_NAME[2] + " TEXT" + 
			");";

	private int idProvincia;

	private int idRegione;

	private String nomeProvincia;

	/**********************************
	 * 
	 * 			GETTER E SETTER
	 * 
	 **********************************/

	public int getIdProvincia() {
		return idProvincia;
	}

	public void setIdProvincia(int idProvincia) {
		this.idProvincia = idProvincia;
	}

	public void setIdRegione(int idRegione) {
		this.idRegione = idRegione;
	}

	public String getNomeProvincia() {
		return nomeProvincia;
	}

	public void setNomeProvincia(String nomeProvincia) {
		this.nomeProvincia = nomeProvincia;
	}

	public static String[] getProvince() {
		return province;
	}

	public static int[] getIdprovince() {
		return idProvince;
	}

	public static int[] getIdregioni() {
		return idRegioni;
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
