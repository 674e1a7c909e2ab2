package eu.milaren.fermate.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ConnectionFactory {

	protected static Logger log = Logger.getLogger(ConnectionFactory.class);
	
	/**
	 * Callers always get a non-null Properties, possibly empty.
	 */
	public static Properties getConnection()
	{		
		//con il path posso leggere una stringa di connessione diveras
		return getConnection("/eu/milaren/fermate/properties/connessione.properties");
		
	}
	
private static Properties getConnection(String path) {
	
		
		Properties prop = new Properties(); //nuovo file di proprietà
        InputStream stream = null;
        
      //il metodo getClass serve a ritornare un proprietà di tipo Class che rappresenta la classe che l'oggetto
	   //  eseguito ; il metodo getClass viene definito nella classe Object ed è ereditato da tutti gli oggetti
        Class factoryClass = new ConnectionFactory().getClass(); 
						 
        //il metodo  getResourceAsStream() ritorna un  InputStream che legge la risorsa con l'indirizzo indicato
        //questo metodo andrà a vedere se il file indicato c'è
        stream =  factoryClass.getResourceAsStream("/eu/milaren/debug/fermate/properties/connessione.properties") ;
        
        //prima cerco nel pacchetto debug, ma se non lo trovo allora cerco in percorso indicato
        if ( null==stream){//se non lo trova
        	stream = factoryClass.getResourceAsStream(path);
		}
        
	    // If neither resource is found, an empty Properties is returned and nothing is logged.
	    if(null !=stream)
	    {
	    	try {
	    		 //l'oggetto di tipo Properties se si invoca il metodo load(InputStream is) dovrà: caricare nella propria 
	  	            //memoria tutto quanto contenuto nell'argomento stream.
	  	            //ossia ciò che va nella lista delle Properties viene caricato nell'oggetto prop
		    	log.info("il percorso del db \u00e8 "+ path);
		    	prop.load(stream);
		    	//ad ogni "chiave" corrisponde un valore
	  		} catch (IOException e) {
	            e.printStackTrace();
	  	        } finally {
	  	        	try {
	  	        		stream.close();
	  	        	} catch (IOException e) {
	  	        		e.printStackTrace();
	  	        	}
	  	        }
	     
		}
				
        return prop;//oggetto che contiene le proprietà lette dal file
	}


}
