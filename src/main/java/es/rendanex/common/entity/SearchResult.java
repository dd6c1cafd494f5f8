package es.rendanex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Results of a search with its total (numResults), whether a next page exists (hasNext) and the
 * time taken in milliseconds (lapse).
 */
public class SearchResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The very list handed in, so later changes to it, such as dropping the probe row, show here.
	 */
	private List<T> results;
	private Integer numResults;
	private Boolean hasNext = Boolean.FALSE;
	private long lapse;

	public SearchResult(List<T> results) {
		this.results = results;
	}

	public List<T> getResults() {
		return results;
	}

	public Integer getNumResults() {
		return numResults;
	}

	public void setNumResults(Integer numResults) {
		this.numResults = numResults;
	}

	public Boolean getHasNext() {
		return hasNext;
	}

	public void setHasNext(Boolean hasNext) {
		this.hasNext = hasNext;
	}

	public long getLapse() {
		return lapse;
	}

	public void setLapse(long lapse) {
		this.lapse = lapse;
	}

}
