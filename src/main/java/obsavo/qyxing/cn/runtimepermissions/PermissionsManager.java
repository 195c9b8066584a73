package obsavo.qyxing.cn.runtimepermissions;

/**
 * Receives the results of runtime permission requests.
 */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return instance;
    }

    /**
     * No action waits on a permission, so there is nobody to tell.
     */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
    }
}
