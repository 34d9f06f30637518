package libs.common.utils;

import java.lang.reflect.Field;

import libs.common.debug.Logger;

public class ReflectionUtils {

    /**
     * Sets a field declared by owner, private ones included. A failure is logged and leaves the
     * field as it was.
     */
    public static void setField(Object target, Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (Exception ex) {
            Logger.getInstance().warn("ReflectionUtils", "Cannot set " + owner.getSimpleName() + "." + name, ex);
        }
    }
}
