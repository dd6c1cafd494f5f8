/*
 * Holds the paging, timeout and ordering settings shared by all queries; EntityDAO search methods
 * take this class, or a subclass of it, as their query argument.
 */
package es.rendanex.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AbstractQueryEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer firstResult;
	private Integer maxResults;
	private Integer queryTimeout;
	/**
	 * Starts as true until setCalculateNumResults changes it.
	 */
	private boolean calculateNumResults = true;

	private List<FieldOrder> orders;

	/**
	 * Creating the list here lets addOrder and hasOrders work without a null check; orders stay in
	 * the order they were added.
	 */
	public AbstractQueryEntity() {
		orders = new ArrayList<FieldOrder>();
	}

	public void addOrder(FieldOrder order) {
		orders.add(order);
	}

	public void addOrder(String fieldName, OrderType orderType) {
		orders.add(new FieldOrder(fieldName, orderType));
	}

	public boolean hasOrders() {
		return orders.size() > 0;
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public Integer getQueryTimeout() {
		return queryTimeout;
	}

	/**
	 * Null clears the timeout and zero is accepted; only negative values, such as -1, throw
	 * IllegalArgumentException.
	 */
	public void setQueryTimeout(Integer queryTimeout) {
		if (queryTimeout != null && queryTimeout < 0) {
			throw new IllegalArgumentException("queryTimeout must not be negative");
		}
		this.queryTimeout = queryTimeout;
	}

	public boolean isCalculateNumResults() {
		return calculateNumResults;
	}

	public void setCalculateNumResults(boolean calculateNumResults) {
		this.calculateNumResults = calculateNumResults;
	}

	/**
	 * Returns the live list, so any changes made through it also change this query.
	 */
	public List<FieldOrder> getOrders() {
		return orders;
	}

}
