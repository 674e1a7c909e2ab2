/*
 * Configures basic log4j console logging, then prints ConnectionFactory's connection properties to
 * standard output.
 */
import org.apache.log4j.BasicConfigurator;

import eu.milaren.fermate.properties.ConnectionFactory;

public class Example {

	public static void main(String[] args) {
		BasicConfigurator.configure();
		ConnectionFactory.getConnection().list(System.out);
	}
}
