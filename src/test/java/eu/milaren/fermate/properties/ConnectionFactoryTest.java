/*
 * Tests ConnectionFactory.getConnection in two setups. One reads the shipped settings from the
 * test classpath. The others load a fresh copy of the class through a class loader that sees only
 * a temporary folder and log4j.
 */
package eu.milaren.fermate.properties;

import static org.junit.Assert.*;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ConnectionFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private int closed;

	// ConnectionFactory loaded alone over a folder with these resources
	private Properties load(String... resources) throws Exception {
		Path dir = tmp.getRoot().toPath();
		String cls = ConnectionFactory.class.getName().replace('.', '/') + ".class";
		for (String r : resources) {
			Files.createDirectories(dir.resolve(r).getParent());
			// Each file's url is its own path, so the returned url names the file that was read.
			Files.writeString(dir.resolve(r), "url=" + r);
		}
		Files.createDirectories(dir.resolve(cls).getParent());
		// The class bytes are copied so the isolated loader defines its own ConnectionFactory.
		Files.copy(ConnectionFactory.class.getResourceAsStream("/" + cls), dir.resolve(cls));
		URL log4j = Logger.class.getProtectionDomain().getCodeSource().getLocation();
		// The null parent hides the test classpath, so getConnection finds only resources written
		// here.
		return (Properties) new URLClassLoader(new URL[] { dir.toUri().toURL(), log4j }, null) {
			public InputStream getResourceAsStream(String name) {
				InputStream in = super.getResourceAsStream(name);
				// Counts closes on every stream this loader returns.
				return in == null ? null : new FilterInputStream(in) {
					public void close() throws IOException {
						closed++;
						super.close();
					}
				};
			}
		}.loadClass(ConnectionFactory.class.getName()).getMethod("getConnection").invoke(null);
	}

	@Test
	public void readsShippedSettings() {
		Properties prop = ConnectionFactory.getConnection();
		assertEquals("jdbc:mysql://localhost:3306/fermate", prop.getProperty("url"));
		assertEquals("fermate", prop.getProperty("user"));
	}

	@Test
	public void debugSettingsWin() throws Exception {
		String debug = "eu/milaren/debug/fermate/properties/connessione.properties";
		assertEquals(debug, load("eu/milaren/fermate/properties/connessione.properties", debug).getProperty("url"));
		// Exactly one stream handed out by the loader was closed during the call.
		assertEquals(1, closed);
	}

	@Test
	public void emptyWhenNoSettings() throws Exception {
		Properties prop = load();
		assertNotNull(prop);
		// Missing settings yield an empty object, not null.
		assertTrue(prop.isEmpty());
	}
}
