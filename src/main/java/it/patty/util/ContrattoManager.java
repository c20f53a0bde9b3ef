package it.patty.util;

/**
 * Holds the contract chosen by the user for the whole process.
 */
public class ContrattoManager {

	private static ContrattoManager instance;
	private int idContratto;

	private ContrattoManager() {
	}

	public static synchronized ContrattoManager getInstance() {
		if (instance == null)
			instance = new ContrattoManager();
		return instance;
	}

	public int getIdContratto() {
		return idContratto;
	}

	public void setIdContratto(int idContratto) {
		this.idContratto = idContratto;
	}

}
