/*
 * Holds one shared database version constant; interface fields are implicitly public static final.
 */
package obsavo.qyxing.cn.helper;

public interface DBConfig {

    int DB_VERSION=1;

}
