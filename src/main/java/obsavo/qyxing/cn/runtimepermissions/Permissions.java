package obsavo.qyxing.cn.runtimepermissions;

/**
 * 权限的状态
 */
enum Permissions{
    GRANTED,//允许
    DENIED,//禁止
    NOT_FOUND//没找到
}
