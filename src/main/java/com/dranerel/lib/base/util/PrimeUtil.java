/*
 * Lazily extends a cached, ascending list of primes by trial division. One instance is shared, and
 * getPrime is synchronized, so the cache grows consistently.
 */
package com.dranerel.lib.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 质数序列：第 n 个质数（从 0 起：2, 3, 5, 7, ...），算过的留着复用。规格组合用质数的乘积来标识。
 */
public class PrimeUtil {

    private static PrimeUtil instance;
    private final List<Integer> primes = new ArrayList<>();

    public static synchronized PrimeUtil getInstance() {
        if (instance == null) {
            instance = new PrimeUtil();
        }
        return instance;
    }

    public synchronized int getPrime(int index) {
        // The search resumes just past the largest cached prime, so each number is tested only
        // once over the life of the instance.
        int candidate = primes.isEmpty() ? 2 : primes.get(primes.size() - 1) + 1;
        while (primes.size() <= index) {
            boolean prime = true;
            for (int p : primes) {
                if (p * p > candidate) {
                    break;
                }
                if (candidate % p == 0) {
                    prime = false;
                    break;
                }
            }
            if (prime) {
                primes.add(candidate);
            }
            candidate++;
        }
        // A negative index skips the loop and makes get throw.
        return primes.get(index);
    }
}
