package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Classe che ci permette di effettuare operazioni sulla tabella user
 */
public class UserDAO  {

	private SQLiteDatabase db;
	
	public UserDAO(DataBaseHelper doa){
		this.db = doa.getDb();
	}

	/**
	 * Metodo che ci permette di inserire l'utente nel database
	 */
	public void insertUser(String userName, String password){
		ContentValues values = new ContentValues();
		values.put("userName", userName);
		values.put("password", password);
		values.put("idContratto", 0);
		db.insert(TableUser.getTableName(), null, values);
	}
	
	/**
	 * Metodo che aggiorna l'id del contratto su tutte le righe della tabella user
	 */
	public void updateUser(int idContratto){
		ContentValues values = new ContentValues();
		values.put("idContratto", idContratto);
		db.update(TableUser.getTableName(), values, null, null);
	}
	
	/**
	 * Metodo che cancella i dati dell'utente 
	 */
	public void clearUserTable(){
		db.delete(TableUser.getTableName(), null, null);
	}

	/**
	 * Metodo che ci permette di prelevare i dati dell'utente
	 */
	public TableUser fetchUser() {
		
		TableUser u = null;
		
		
		try{
			
			Cursor result= db.query(TableUser.getTableName(), TableUser.getColumnsName(), null, null, null, null, null);
			
			if(result.getCount()>0){
			
				result.moveToFirst();
				u= new TableUser();

				u.setUserName(result.getString(0));
				u.setPassword(result.getString(1));
				u.setIdContratto(result.getInt(2));
			}
			result.close();
		}catch(SQLException ex){
			Log.e("Exception on query", ex.toString());
		} finally{
			db.close();
		}
		
		return u;
	}
}
