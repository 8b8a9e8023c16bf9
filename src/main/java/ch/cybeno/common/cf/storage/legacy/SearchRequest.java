/*
 * Serializable bag of search criteria read and written directly as public fields with no
 * accessors; most are nullable Integer bounds in From/To pairs, and every field starts null, so an
 * unset criterion stays distinct from zero.
 */
package ch.cybeno.common.cf.storage.legacy;

import java.io.Serializable;

public class SearchRequest implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old one fail to deserialize.
	 */
	private static final long serialVersionUID = -2799856915645625259L;

	public Integer Marcode = null;
	public Integer Modcode;
	public String FreeTextSearch;
	public Integer PriceFrom = null;
	public Integer PriceTo = null;
	public Integer SearchOrder;
	public Integer FirstMatriculationFromYear = null;
	public Integer FirstMatriculationToYear = null;
	public Integer MilageFrom = null;
	public Integer MilageTo = null;
	public Integer PerformanceFrom = null;
	public Integer PerformanceTo = null;
	public Integer SeatsFrom = null;
	public Integer SeatsTo = null;
	public Integer DoorsFrom = null;
	public Integer DoorsTo = null;
	public Integer UsageFrom = null;
	public Integer UsageTo = null;
	public Integer FuelType = null;
	public Integer Transmission = null;
	public String Construction;
	public String Cantons;
	public Integer ModGroup;
	public String OutsideColor;
	public String ModType;
	public String ComfortOptions;
	public String SecurityOptions;
	public Integer MinCybenoPoints = null;
	public Integer MaxAdAge = null;
	public Integer GarageID = null;
	public Integer ImageRequired = null;
	public Integer GeoSearchDistance = null;

	public Integer GeoSearchCenterX = null;
	public Integer GeoSearchCenterY = null;
	public Integer VendorType = null;
	public String VehicleType;

	/**
	 * Private and non-transient, so it is serialized with the public fields; it holds "search"
	 * until setServiceName replaces it.
	 */
	private String serviceName = "search";

	public void setServiceName(String name) {
		this.serviceName = name;
	}
}
