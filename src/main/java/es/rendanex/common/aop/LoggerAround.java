/*
 * Around advice that logs a debug line before and after the intercepted call and, when the call
 * throws, logs an error with the method name and its formatted arguments, then rethrows. An
 * InvocationTargetException is swapped for its cause before it is logged and rethrown.
 * getMethodName labels each call as Class.method, and getClassName picks the class part from the
 * target's first interface or from a trimmed proxy class name.
 */
package es.rendanex.common.aop;

import es.rendanex.common.util.BeanFormatter;

import java.lang.reflect.InvocationTargetException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.SpringProxy;

/**
 * The Class LoggerAround.
 */
public class LoggerAround{

  /** The Constant logger. */
  private static final Logger logger = LoggerFactory.getLogger("MethodInterceptor");

  /**
   * Invoke.
   *
   * @param pjp the join point
   * @return the result of the intercepted method
   * @throws Throwable the throwable
   */
  public Object invoke(ProceedingJoinPoint pjp) throws Throwable {
        Object retVal = null;
        try {
            if (logger.isDebugEnabled()) {
                logger.debug(getMethodName(pjp) + " - start");
            }

            retVal = pjp.proceed();

        } catch (Throwable ex) {
            // Only one level of cause is unwrapped; every other throwable, checked or not, is
            // logged and rethrown unchanged.
            Throwable e = null;
            if (ex instanceof InvocationTargetException) {
                e = ex.getCause();
            } else {
                e = ex;
            }
            String params = null;
            if (pjp.getArgs() != null && pjp.getArgs().length > 0) {
                params=", parameters: "+System.getProperty("line.separator") + new BeanFormatter().format(pjp.getArgs());
            } else {
                params= ", no parameters";
            }
            logger.error("exception in: " + getMethodName(pjp) + params, e );
            throw e;
        } finally {
            // This also runs on failure, so the end line follows the error line.
            if (logger.isDebugEnabled()) {
                logger.debug(getMethodName(pjp) + " - end");
            }
        }
        return retVal;
    }

    private String getMethodName(ProceedingJoinPoint pjp) {
        return getClassName(pjp.getThis().getClass()) + "." + pjp.getSignature().getName();
    }

    @SuppressWarnings("rawtypes")
    private String getClassName(Class clazz) {
        String result=null;
        Class[] interf = clazz.getInterfaces();
        if (interf.length>0) {
            // When the first interface is SpringProxy, the simple name is cut at the first "$$",
            // so Foo$$Proxy1 gives Foo. Otherwise the first interface's name is used, so a class
            // implementing Service and then Other logs as Service.
            if (interf[0] == SpringProxy.class){
                String name = clazz.getSimpleName();
                int idx = name.indexOf("$$");
                if (idx != -1) {
                    result=name.substring(0,idx);
                }else{
                     result=name;
                }
            }
            else result=interf[0].getSimpleName();
        } else {
            result=clazz.getSimpleName();
        }
        return result;
    }

}
