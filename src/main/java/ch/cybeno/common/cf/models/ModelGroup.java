/*
 * Middle level of the Make tree: an id and display name plus an AggregatedModel array, set and
 * read as a plain bean with no checks.
 */
package ch.cybeno.common.cf.models;

public class ModelGroup {

	private int modelGroupId;

	private String displayName;

	private AggregatedModel[] aggregatedModels;

	public int getModelGroupId() {
		return modelGroupId;
	}

	public void setModelGroupId(int modelGroupId) {
		this.modelGroupId = modelGroupId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public AggregatedModel[] getAggregatedModels() {
		return aggregatedModels;
	}

	/**
	 * Keeps the caller's array without copying it.
	 */
	public void setAggregatedModels(AggregatedModel[] aggregatedModels) {
		this.aggregatedModels = aggregatedModels;
	}

}
