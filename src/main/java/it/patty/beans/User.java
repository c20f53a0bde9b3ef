package it.patty.beans;

public class User {
	
	private int userID; 
	private Contratto[] contratti = null;
	
	public User(){
		
	}
	
	public User(int ui, Contratto[] co){
		this.userID=ui;
		this.contratti=co;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public Contratto[] getContratti() {
		return contratti;
	}

	public void setContratti(Contratto[] contratti) {
		this.contratti = contratti;
	}
	
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("\n[userID]="+this.userID); 
		// contratti must be non-null, and each contract needs a vehicle for its own toString.
		for (int i = 0; i < this.contratti.length; i++) {
			stringBuffer.append("\n[CONTRATTO]"+this.contratti[i].toString());
		}
		return stringBuffer.toString();
	}
	
	
	
	public static void main(String[] args) {
	}

}
