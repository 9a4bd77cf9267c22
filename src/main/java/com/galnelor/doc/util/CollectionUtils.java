/*
 * Collection checks that treat null as empty, plus a list intersection that keeps the order of the
 * first list.
 */
package com.galnelor.doc.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 集合是否为空（null 视为空）
     */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * 集合是否不为空
     */
    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /**
     * 交集：a 中同时存在于 b 的元素（保持 a 的顺序）
     */
    public static <T> List<T> intersection(List<T> a, List<T> b) {
        // The result is always a new list, empty when either input is null or empty.
        List<T> result = new ArrayList<>();
        if (isEmpty(a) || isEmpty(b)) {
            return result;
        }
        for (T t : a) {
            // Matching uses equals through contains, so the cost grows with both sizes and
            // duplicates in a are kept: a=[1,2,2,3] and b=[2,3] give [2,2,3].
            if (b.contains(t)) {
                result.add(t);
            }
        }
        return result;
    }
}
