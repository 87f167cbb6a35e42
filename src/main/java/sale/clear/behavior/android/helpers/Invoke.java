/*
 * Runs a caller's lambda and turns any exception into a log entry plus a fallback result, either
 * null or a given default, logged under the lambda's class name.
 */
package sale.clear.behavior.android.helpers;

import sale.clear.behavior.android.helpers.functions.GenericFunction;
import sale.clear.behavior.android.helpers.functions.SupplierFunction;
import sale.clear.behavior.android.helpers.functions.VoidFunction;
import sale.clear.behavior.android.log.SDKLog;

public class Invoke {

    /**
     * VoidFunction.apply declares no checked exceptions, so only runtime exceptions reach this
     * catch.
     */
    public static void secureRun(VoidFunction function){
        try{
            function.apply();
        }catch (Exception e){
            SDKLog.e(function.getClass().getName(), e);
        }
    }

    /**
     * A null return here cannot be told apart from a supplier that returned null; the next
     * overload takes an explicit default instead.
     */
    public static <R> R secureRun(SupplierFunction<R> function){
        try{
            return function.get();
        }catch (Exception e){
            SDKLog.e(function.getClass().getName(), e);
            return null;
        }
    }

    public static <R> R secureRun(SupplierFunction<R> function, R defaultValueOnException){
        try{
            return function.get();
        }catch (Exception e){
            SDKLog.e(function.getClass().getName(), e);
            return defaultValueOnException;
        }
    }

    /**
     * GenericFunction.apply also declares no checked exceptions; any runtime error from it yields
     * null.
     */
    public static <T, R> R secureRun(GenericFunction<T, R> function, T value){
        try{
            return function.apply(value);
        }catch (Exception e){
            SDKLog.e(function.getClass().getName(), e);
            return null;
        }
    }

    public static <T, R> R secureRun(GenericFunction<T, R> function, T value,  R defaultValueOnException){
        try{
            return function.apply(value);
        }catch (Exception e){
            SDKLog.e(function.getClass().getName(), e);
            return defaultValueOnException;
        }
    }
    
}
