package es.rendanex.common.persistence.hibernate.dao;

import es.rendanex.common.dao.EntityDAO;
import es.rendanex.common.entity.SearchResult;
import es.rendanex.common.exception.ApplicationException;
import es.rendanex.common.persistence.hibernate.entity.AbstractHibernateQueryEntity;
import es.rendanex.common.util.CollectionUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;

/**
 * Abstract Hibernate DAO.
 * 
 * @param <T> entity
 * @param <K> id
 * @param <Q> query
 */
public abstract class AbstractHibernateDAO<T extends Serializable, K extends Serializable, Q extends AbstractHibernateQueryEntity<T>>
		extends AbstractHibernateAppDAO implements EntityDAO<T, K, Q> {

	/**
	 * Logger for this class.
	 */
	private static final Log logger = LogFactory.getLog(AbstractHibernateDAO.class);

	/**
	 * 	Get entity.
	 * 
	 * @param id
	 * @return entity
	 */ 
	public T get(K id) {
		// A null id fails here, before any session work starts.
		ApplicationException.assertNotNull(id, "id no debe ser null");
		// 
		T entity = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("get - start");
			}
			// HibernateTemplate.get returns null when no row matches, and Class.cast passes null
			// through, so a missing id yields null rather than an exception.
			entity = getEntityClass().cast(
					getHibernateTemplate().get(getEntityClass(), id));
			if (logger.isDebugEnabled()) {
				logger.debug("get - end");
			}
		} catch (Exception e) {
			handleException("get", e);
		}
		//
		return entity;
	}

	/**
	 * Insert entity.
	 * 
	 * @param entity
	 * @return id of inserted entity
	 */
	public K insert(T entity) {
		ApplicationException.assertNotNull(entity, "entity no debe ser null");
		// 
		K id = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("insert - start");
			}
			// save returns the generated identifier; a mismatch between getIdentifierClass() and
			// the mapped id type raises ClassCastException, which handleException wraps.
			id = getIdentifierClass().cast(
					getHibernateTemplate().save(entity));
			if (logger.isDebugEnabled()) {
				logger.debug("insert - end");
			}
		} catch (Exception e) {
			handleException("insert", e);
		}
		//
		return id;
	}

	/**
	 * Update entity.
	 * 
	 * @param entity
	 */
	public void update(T entity) {
		ApplicationException.assertNotNull(entity, "entity no debe ser null");
		// 
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("update - start");
			}
			// merge copies the state onto a persistent instance and returns that instance; the
			// returned copy is discarded and the argument itself stays detached.
			getHibernateTemplate().merge(entity);
			if (logger.isDebugEnabled()) {
				logger.debug("update - end");
			}
		} catch (Exception e) {
			handleException("update", e);
		}
	}

	/**
	 * Delete entity via its id
	 * 
	 * @param id
	 */
	public void delete(K id) {
		ApplicationException.assertNotNull(id, "id no debe ser null");
		// 
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("delete - start");
			}
			// Loads the entity first so delete receives a persistent instance for the id.
			T entity = getEntityClass().cast(
					getHibernateTemplate().get(getEntityClass(), id));
			getHibernateTemplate().delete(entity);
			if (logger.isDebugEnabled()) {
				logger.debug("delete - end");
			}
		} catch (Exception e) {
			handleException("delete", e);
		}
	}

	/**
	 * Generic search using Hibernate Criteria.
	 * 
	 * <ul>
	 * <li>If the number of results is not calculated, maxResults + 1 rows
	 * are fetched; when the extra row is present it is removed and hasNext
	 * is set</li>
	 * <li>If the number of results is calculated, maxResults rows are fetched
	 * and numResults is set</li>
	 * </ul>
	 * 
	 * @param query
	 * @return SearchResult<T>
	 */
	public SearchResult<T> search(Q query) {
		ApplicationException.assertNotNull(query, "query no debe ser null");
		// 
		SearchResult<T> result = null;
		// Taken before the count query and the row query, so lapse covers both.
		long start = System.currentTimeMillis();
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("search - start");
			}
			Session session = getSession();
			Integer numResults = null;
			// Create Criteria
			Criteria crit = createCriteria(session, query, true);
			// Read-only entities are not dirty-checked, so changes made to them are not flushed.
			if (query.isReadonly()) {
				crit.setReadOnly(true);
			}
			// Add results bounds
			if (query.getFirstResult() != null
					&& query.getMaxResults() != null) {
				crit.setFirstResult(query.getFirstResult());
				if (query.isCalculateNumResults()) {
					crit.setMaxResults(query.getMaxResults());
					// The count runs on a separate Criteria without orders, because the rowCount
					// projection would otherwise replace the row query's select.
					Criteria countCrit = createCriteria(session, query, false);
					Long num = (Long) countCrit.setProjection(
							Projections.rowCount()).uniqueResult();
					// rowCount comes back as a Long; intValue truncates counts above
					// Integer.MAX_VALUE.
					numResults = num.intValue();
				} else {
					// Fetches one probe row to detect a next page without a count query, e.g.
					// maxResults 20 asks for 21 rows.
					crit.setMaxResults(query.getMaxResults().intValue() + 1);
				}
			}
			// Execute find
			List<T> list = CollectionUtil.checkTypeList(crit.list(), getEntityClass());
			result = new SearchResult<T>(list);
			// With calculateNumResults set but no bounds, numResults is still null and is stored
			// as null.
			if (query.isCalculateNumResults()) {
				result.setNumResults(numResults);
			} else if (query.getFirstResult() != null
					&& query.getMaxResults() != null
					&& list.size() == query.getMaxResults().intValue() + 1) {
				result.setHasNext(Boolean.TRUE);
				// Drops the probe row, e.g. 21 rows returned for maxResults 20 leaves 20 and
				// hasNext TRUE.
				list.remove(list.size() - 1);
			}
			result.setLapse((System.currentTimeMillis() - start));
			// Detached
			if (query.isDetached()) {
				for (T entity : list) {
					// Evicted entities are no longer tracked: later changes are not flushed and
					// uninitialized lazy associations can no longer load through this session.
					session.evict(entity);
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("search - end");
			}
		} catch (Exception e) {
			handleException("search", e);
		}
		//
		return result;
	}

	/**
	 * Generic search unique using Hibernate Criteria.
	 * 
	 * @param query
	 * @return T
	 */
	public T searchUnique(Q query) {
		ApplicationException.assertNotNull(query, "query no debe ser null");
		// 
		T result = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("search - start");
			}
			Session session = getSession();
			// Create Criteria
			Criteria crit = createCriteria(session, query, false);
			// Execute find
			result = getEntityClass().cast(crit.uniqueResult());
			// Detached
			if (query.isDetached() && result != null) {
				// Skipped for null because there is nothing to evict.
				session.evict(result);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("search - end");
			}
		} catch (Exception e) {
			handleException("searchUnique", e);
		}
		//
		return result;
	}

	/**
	 * Number of entities for a query.
	 * 
	 * @param query
	 * @return number of entities.
	 */
	public int count(Q query) {
		ApplicationException.assertNotNull(query, "query no debe ser null");
		// 
		int result = 0;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("count - start");
			}
			Session session = getSession();
			// Create Criteria
			Criteria crit = createCriteria(session, query, false);
			// Get projection count
			Long num = (Long) crit.setProjection(Projections.rowCount())
					.uniqueResult();
			// Same Long-to-int truncation as the count inside search.
			result = num.intValue();
			if (logger.isDebugEnabled()) {
				logger.debug("count - end");
			}
		} catch (Exception e) {
			handleException("count", e);
		}
		//
		return result;
	}

	/**
	 * Generic search id using Hibernate Criteria.
	 * 
	 * <ul>
	 * <li>If the number of results is not calculated, maxResults + 1 rows
	 * are fetched; when the extra row is present it is removed and hasNext
	 * is set</li>
	 * <li>If the number of results is calculated, maxResults rows are fetched
	 * and numResults is set</li>
	 * </ul>
	 * 
	 * @param query
	 * @return SearchResult<K>
	 */
	public SearchResult<K> searchId(Q query) {
		ApplicationException.assertNotNull(query, "query no debe ser null");
		// 
		SearchResult<K> result = null;
		long start = System.currentTimeMillis();
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("searchId - start");
			}
			Session session = getSession();
			Integer numResults = null;
			// Create Criteria
			Criteria crit = createCriteria(session, query, true);
			// Add results bounds
			if (query.getFirstResult() != null
					&& query.getMaxResults() != null) {
				crit.setFirstResult(query.getFirstResult());
				if (query.isCalculateNumResults()) {
					crit.setMaxResults(query.getMaxResults());
					Criteria countCrit = createCriteria(session, query, false);
					Long num = (Long) countCrit.setProjection(
							Projections.rowCount()).uniqueResult();
					numResults = num.intValue();
				} else {
					crit.setMaxResults(query.getMaxResults().intValue() + 1);
				}
			}
			// Execute find
			crit.setProjection(Projections.id());
			List<K> list = CollectionUtil.checkTypeList(crit.list(), getIdentifierClass());
			result = new SearchResult<K>(list);
			if (query.isCalculateNumResults()) {
				result.setNumResults(numResults);
			} else if (query.getFirstResult() != null
					&& query.getMaxResults() != null
					&& list.size() == query.getMaxResults().intValue() + 1) {
				result.setHasNext(Boolean.TRUE);
				list.remove(list.size() - 1);
			}
			result.setLapse((System.currentTimeMillis() - start));
			if (logger.isDebugEnabled()) {
				logger.debug("searchId - end");
			}
		} catch (Exception e) {
			handleException("searchId", e);
		}
		//
		return result;
	}

	// Private methods

	/**
	 * Create the Criteria.
	 * 
	 * @param session
	 * @param query
	 * @param useOrder
	 * @return criteria
	 */
	private Criteria createCriteria(Session session, Q query, boolean useOrder) {
		// The root is always T, so the query's property names must resolve against the entity
		// class.
		Criteria crit = session.createCriteria(getEntityClass());
		// Add query timeout
		if (query.getQueryTimeout() != null) {
			// Criteria timeouts are expressed in seconds.
			crit.setTimeout(query.getQueryTimeout());
		}
		// Add criterias
		query.addCriteria(crit, useOrder);
		//
		return crit;
	}

	/**
	 *  Handle exceptions.
	 * 
	 * @param methodName
	 * @param e
	 */
	private void handleException(String methodName, Exception e) {
		// ApplicationExceptions pass through unchanged to avoid double wrapping; anything else is
		// wrapped with the DAO class and method name. This method always throws, so callers never
		// return a partial result.
		if (e instanceof ApplicationException) {
			throw (ApplicationException) e;
		} else {
			throw new ApplicationException("Exception en DAO("
					+ getClass().getSimpleName() + "): " + methodName, e);
		}
	}

	// Abstract methods

	/**
	 * Get entity class.
	 * 
	 * @return
	 */
	protected abstract Class<T> getEntityClass();

	/**
	 * Get id of entity class.
	 * 
	 * @return
	 */
	protected abstract Class<K> getIdentifierClass();
}
