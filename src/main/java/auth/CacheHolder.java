package auth;

public final class CacheHolder {
    public static final o.b_2 cache = new o.b_2();
}
