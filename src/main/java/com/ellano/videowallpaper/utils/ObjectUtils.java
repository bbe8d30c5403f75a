/*
 * Static helpers for null-tolerant equality, ordering and string conversion, and for copying
 * between primitive and boxed long and int arrays. The private constructor throws, so the class is
 * used only through its static methods.
 */
package com.ellano.videowallpaper.utils;

public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 比较两个对象是否相等。<br/>
     * 相同的条件有两个，满足其一即可：<br/>
     * 1. obj1 == null ? obj2 == null : obj1.equals(obj2)<br/>
     * 2. obj1 == obj2<br/>
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return 是否相同
     */
    public static boolean isEquals(final Object obj1, final Object obj2) {
        // The identity check covers the case where both are null. After it, a null obj1 cannot
        // match, and equals decides the rest.
        return obj1 == obj2 ? true : (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }


    /**
     *  将null转成空字符串
     * @param o
     * @return
     */
    public static String nullStrToEmpty(Object o) {
        // A String is returned as is; any other non-null object gives its toString().
        return (o == null ? "" : (o instanceof String ? (String) o : o.toString()));
    }




    public static Long [] transformLongArray(long [] l){
        Long [] longA = new Long[l.length];
        for (int i = 0;i < l.length ;i++){
            longA[i] = l[i];
        }
        return longA;
    }

    public static long [] transformLongArray(Long [] l){
        long [] longA = new long[l.length];
        for (int i = 0;i < l.length ;i++){
            // Unboxing throws NullPointerException on any null element, and a null array throws as
            // well; the same holds for transformIntArray(Integer[]).
            longA[i] = l[i];
        }
        return longA;
    }

    public static Integer [] transformIntArray(int [] i){
        Integer [] inte = new Integer[i.length];
        for (int index = 0;index < i.length ;index++){
            inte[index] = i[index];
        }
        return inte;
    }


    public static int [] transformIntArray(Integer [] i){
        int [] in = new int[i.length];
        for (int index = 0;index < i.length ;index++){
            in[index] = i[index];
        }
        return in ;
    }
    public static <V> int compare(V v1, V v2) {
        // null sorts before any non-null value, and two nulls are equal. Otherwise v1 must
        // implement Comparable or a ClassCastException is thrown.
        return v1 == null ? (v2 == null ? 0 : -1) : (v2 == null ? 1
                : ((Comparable<V>) v1).compareTo(v2));
    }


}
