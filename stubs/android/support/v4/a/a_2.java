/*
 * Stand-in for the support library's shrunk class android.support.v4.a.a_2: the same
 * permission check as android.support.v4.a.c.
 */
package android.support.v4.a;

public class a_2 extends c {
}
