/*
 * A user id with its array of contracts; toString dumps the id, then each contract.
 */
package it.patty.beans;

public class User {
	
	private int userID; 
	private Contratto[] contratti = null;
	
	public User(){
		
	}
	
	public User(int ui, Contratto[] co){
		this.userID=ui;
		// The array is stored by reference, so later changes by the caller show in this user.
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
		// A user without contracts shows only its id.
		for (int i = 0; this.contratti != null && i < this.contratti.length; i++) {
			// A null element throws NullPointerException here.
			stringBuffer.append("\n[CONTRATTO]"+this.contratti[i].toString());
		}
		return stringBuffer.toString();
	}
	
	
	
	public static void main(String[] args) {
	}

}
