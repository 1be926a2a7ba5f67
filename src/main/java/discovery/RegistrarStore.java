package discovery;

import app.discovery.ServiceInfo;
import connection.Log2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains information to keep track of the relationship between any
 * Data providers and Data exporters
 *
 */
public class RegistrarStore {

	private static final String TAG = "RegistrarStore";

	private Map<String, ServiceInfo> exporterByProvider = new HashMap<>();
	/**
	 * ServiceInfo keys are looked up through its equals and hashCode.
	 */
	private Map<ServiceInfo, List<String>> providersByExporter = new HashMap<>();

	private static RegistrarStore instance = null;

	/**
	 * Creates the store on the first call; later calls return that same instance.
	 */
	public static RegistrarStore getInstance(){
		if (instance == null){
			instance = new RegistrarStore();
		}
		return instance;
	}

	/**
	 * Creates an entry in the store, indicating which Data exporter provides a certain provider(s)
	 * @param dataExporter: An instance of the exporter
	 * @param dataProviders: A list of all providers that this exporter provides
	 */
	public void associate(ServiceInfo dataExporter, List<String> dataProviders){
		Log2.info(TAG, "Associate data exporter :"+dataExporter);
		if(dataProviders == null || dataExporter == null){
			throw new IllegalArgumentException("Data Provider or Data Exporter "
					+ "cannot be null");
		}
		// Replaces any earlier provider list for this exporter: providers it no longer lists stop
		// mapping to it. Providers are then remapped to this exporter, so the last association wins.
		List<String> earlierProviders = providersByExporter.put(dataExporter, dataProviders);
		if (earlierProviders != null) {
			unmapProviders(dataExporter, earlierProviders);
		}

		for (String dataProvider: dataProviders){
				Log2.info(TAG, "Adding data provider :"+dataProvider);
				exporterByProvider.put(dataProvider, dataExporter);
		}
	}

	/**
	 * Returns the data exporter for a given Data provider
	 * @param dataProviderSpId spId of data provider
	 * @return An instance of Data exporter, valid for the provider you pass
	 */
	public ServiceInfo getDataExporterFor(String dataProviderSpId){
		Log2.info(TAG, "getDataExporterFor :"+dataProviderSpId+
                ": exporter :"+this.exporterByProvider.get(dataProviderSpId));
		return this.exporterByProvider.get(dataProviderSpId);
	}

	/**
	 * Removes an exporter its entry from the store
	 * @param dataExporter: Uses a key to remove it,
	 * so the instance should be the same as the instance that is added earlier
	 */
	public void removeDataExporter(ServiceInfo dataExporter){
		Log2.info(TAG, "removeDataExporter :"+dataExporter);
		// The exporter must have been associated first. Otherwise get returns null and the loop
		// throws NullPointerException.
		unmapProviders(dataExporter, this.providersByExporter.get(dataExporter));
		this.providersByExporter.remove(dataExporter);
	}

	/**
	 * Drops the providers' mappings to this exporter; a provider since remapped to another
	 * exporter keeps that mapping.
	 */
	private void unmapProviders(ServiceInfo dataExporter, List<String> dataProviders) {
		for (String dataProvider : dataProviders) {
			if (dataExporter.equals(this.exporterByProvider.get(dataProvider))) {
				this.exporterByProvider.remove(dataProvider);
			}
		}
	}
}
