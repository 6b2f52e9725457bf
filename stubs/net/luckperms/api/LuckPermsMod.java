package net.luckperms.api;

// Stand-in for the LuckPerms mod: holds each player's nodes and answers the API calls PermissionChecker makes.
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.util.Tristate;

public class LuckPermsMod {
    public static final Map<UUID, Set<String>> NODES = new HashMap<>();

    /** What LuckPerms does when it loads. */
    public static void load() {
        LuckPermsProvider.register(answer(LuckPerms.class, null));
    }

    private static <T> T answer(Class<T> type, Set<String> nodes) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
            switch (method.getName()) {
                case "getUserManager" -> answer(UserManager.class, null);
                // null for a player LuckPerms does not hold, as for a user that isn't loaded
                case "getUser" -> NODES.containsKey(args[0]) ? answer(User.class, NODES.get(args[0])) : null;
                case "getCachedData" -> answer(CachedDataManager.class, nodes);
                case "getPermissionData" -> answer(CachedPermissionData.class, nodes);
                case "checkPermission" -> nodes.contains(args[0]) ? Tristate.TRUE : Tristate.UNDEFINED;
                default -> throw new UnsupportedOperationException(method.getName());
            }));
    }
}
