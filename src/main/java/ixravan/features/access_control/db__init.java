/*
 * Sets up a Clojure namespace that stores access-control data. It first creates every var and its
 * metadata map, then enters the namespace, attaches the namespace doc map and binds each var's
 * root to a new function object. __init0 must run before load, because load reads every static
 * field that __init0 fills, and the static block keeps that order. The static fields are state
 * shared by the two methods: each Var is paired with a metadata map that is applied just before
 * that var's root is bound. Any Throwable raised inside load is rethrown as it is, without
 * wrapping, so a failure fails initialization of the enclosing class.
 */
package ixravan.features.access_control;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Static holder for the namespace ixravan.features.access-control.db: one Var and one metadata
 * map per function. Loading this class interns all the vars and binds their roots, so the
 * namespace is usable as soon as class initialization completes.
 */
public class db__init {
    /**
     * Holds the var clojure.core/in-ns, whose root load invokes with nsSymbol so that the
     * namespace exists and is current before anything else uses it.
     */
    public static Var inNsVar;
    /**
     * Symbol naming the namespace, carrying the same doc map as nsDocMeta in its own metadata.
     * load passes it to in-ns, looks the namespace up with it and compares it against
     * clojureCoreSymbol.
     */
    public static AFn nsSymbol;
    /**
     * Doc map that load installs on the namespace with resetMeta, which replaces the namespace's
     * whole metadata rather than merging into it.
     */
    public static AFn nsDocMeta;
    /**
     * Used only in the equality test in load; a namespace whose symbol equals clojure.core would
     * skip the transactional setup step.
     */
    public static AFn clojureCoreSymbol;
    /**
     * From here on, each Var/Meta pair is one function of the namespace and the map applied to it.
     * Five of the maps carry :private true: the four require- checks and assignment-params. Other
     * namespaces therefore cannot refer to those functions by name.
     */
    public static Var generatedKeyVar;
    public static AFn generatedKeyMeta;
    public static Var requireKnownPrivilegesVar;
    public static AFn requireKnownPrivilegesMeta;
    public static Var requireCustomVar;
    public static AFn requireCustomMeta;
    public static Var replaceRolePrivilegesVar;
    public static AFn replaceRolePrivilegesMeta;
    public static Var createUserGroupVar;
    public static AFn createUserGroupMeta;
    public static Var deleteUserGroupVar;
    public static AFn deleteUserGroupMeta;
    public static Var userGroupsVar;
    public static AFn userGroupsMeta;
    public static Var groupMembersVar;
    public static AFn groupMembersMeta;
    public static Var roleAssignmentsVar;
    public static AFn roleAssignmentsMeta;
    public static Var requireNotPredefinedNameVar;
    public static AFn requireNotPredefinedNameMeta;
    public static Var createUserRoleVar;
    public static AFn createUserRoleMeta;
    public static Var setRolePrivilegesVar;
    public static AFn setRolePrivilegesMeta;
    public static Var deleteUserRoleVar;
    public static AFn deleteUserRoleMeta;
    public static Var userRolesVar;
    public static AFn userRolesMeta;
    public static Var addUserToGroupVar;
    public static AFn addUserToGroupMeta;
    public static Var removeUserFromGroupVar;
    public static AFn removeUserFromGroupMeta;
    /**
     * Its arglist, role-id subject scope, matches the last three arguments of assign-role! and
     * unassign-role!. Unlike most vars here it takes no db-spec.
     */
    public static Var assignmentParamsVar;
    public static AFn assignmentParamsMeta;
    public static Var requireNotPredefinedGroupVar;
    public static AFn requireNotPredefinedGroupMeta;
    public static Var assignRoleVar;
    public static AFn assignRoleMeta;
    public static Var unassignRoleVar;
    public static AFn unassignRoleMeta;
    public static Var userGrantsVar;
    public static AFn userGrantsMeta;
    /**
     * Its arglist starts with analytics-db-spec instead of db-spec, so callers pass a separate
     * connection spec for the area data.
     */
    public static Var projectAreaIdsVar;
    public static AFn projectAreaIdsMeta;
    
    static{
        // Must run first: load dereferences every Var and metadata field, and any still null would
        // fail with a NullPointerException before a single root was bound.
        __init0();
        // Pushes thread bindings that include the current namespace and a class loader taken from
        // this class's own loader. Because *ns* is then thread-bound, the in-ns call inside load
        // changes only this thread's binding instead of failing on an unbound dynamic var.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.features.access_control.db__init").getClassLoader());
        // The try begins only after the push, so the finally below always has exactly one frame to
        // pop.
        try {
            load();
        } finally {
            // Pops the frame pushed above whether load returns or throws. Without it, the
            // initializing thread would keep this namespace as current and keep the pushed loader
            // after initialization.
            Var.popThreadBindings();
        }
    }
    /**
     * Order matters. The namespace is entered and documented first, two setup functions run next,
     * and only then are the vars bound. Each var gets its metadata before its root, so the private
     * flag and arglists are already present when the function becomes callable.
     */
    public static void load() {
        try {
            ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
            ((AReference) Namespace.find((Symbol) nsSymbol)).resetMeta((IPersistentMap) nsDocMeta);
            ((IFn) new db$loading__6814__auto____97751()).invoke();
            // Symbol equality compares only namespace and name, not metadata, so the doc map on
            // nsSymbol does not affect this test. For this namespace's symbol the branch is taken.
            if (!((Symbol) nsSymbol).equals(clojureCoreSymbol)) {
                // The Callable runs inside a LockingTransaction, so any refs it changes are
                // updated atomically. The body may be retried if the transaction conflicts with
                // another one.
                LockingTransaction.runInTransaction((Callable) new db$fn__97753());
            }
            ((IFn) new db$fn__97759()).invoke();
            
            // Until bindRoot below, the var is interned but unbound, and calling it throws.
            // Setting metadata first means a reader never sees the function without its :arglists.
            generatedKeyVar.setMeta((IPersistentMap) generatedKeyMeta);
            // bindRoot sets the value seen by every thread that has no thread-local binding of
            // this var, which is how all callers of generated-key reach the function object.
            generatedKeyVar.bindRoot(new db$generated_key());
            
            // Private check with a single argument, privilege-names. It is bound before the public
            // functions whose arglists also take privilege-names.
            requireKnownPrivilegesVar.setMeta((IPersistentMap) requireKnownPrivilegesMeta);
            requireKnownPrivilegesVar.bindRoot(new db$require_known_privileges_BANG_());
            
            // The arglist row what documents a check on an already looked-up value rather than a
            // database read, since it takes no db-spec.
            requireCustomVar.setMeta((IPersistentMap) requireCustomMeta);
            requireCustomVar.bindRoot(new db$require_custom_BANG_());
            
            // This var and set-role-privileges! share the arglist db-spec role-id privilege-names.
            // Their doc strings differ on whether the role must be custom.
            replaceRolePrivilegesVar.setMeta((IPersistentMap) replaceRolePrivilegesMeta);
            replaceRolePrivilegesVar.bindRoot(new db$replace_role_privileges_BANG_());
            
            // Group functions follow. Each takes db-spec first, then the ids or name the arglist
            // shows, for example account-id and name here.
            createUserGroupVar.setMeta((IPersistentMap) createUserGroupMeta);
            createUserGroupVar.bindRoot(new db$create_user_group_BANG_());
            
            deleteUserGroupVar.setMeta((IPersistentMap) deleteUserGroupMeta);
            deleteUserGroupVar.bindRoot(new db$delete_user_group_BANG_());
            
            userGroupsVar.setMeta((IPersistentMap) userGroupsMeta);
            userGroupsVar.bindRoot(new db$user_groups());
            
            // group-members and user-groups have the same arglist, db-spec account-id. Only
            // group-members documents the shape of its result.
            groupMembersVar.setMeta((IPersistentMap) groupMembersMeta);
            groupMembersVar.bindRoot(new db$group_members());
            
            roleAssignmentsVar.setMeta((IPersistentMap) roleAssignmentsMeta);
            roleAssignmentsVar.bindRoot(new db$role_assignments());
            
            requireNotPredefinedNameVar.setMeta((IPersistentMap) requireNotPredefinedNameMeta);
            requireNotPredefinedNameVar.bindRoot(new db$require_not_predefined_name_BANG_());
            
            // create-user-role! is the only function here whose arglist has four arguments ending
            // in privilege-names.
            createUserRoleVar.setMeta((IPersistentMap) createUserRoleMeta);
            createUserRoleVar.bindRoot(new db$create_user_role_BANG_());
            
            setRolePrivilegesVar.setMeta((IPersistentMap) setRolePrivilegesMeta);
            setRolePrivilegesVar.bindRoot(new db$set_role_privileges_BANG_());
            
            deleteUserRoleVar.setMeta((IPersistentMap) deleteUserRoleMeta);
            deleteUserRoleVar.bindRoot(new db$delete_user_role_BANG_());
            
            userRolesVar.setMeta((IPersistentMap) userRolesMeta);
            userRolesVar.bindRoot(new db$user_roles());
            
            // add-user-to-group! and remove-user-from-group! take the same three arguments,
            // db-spec group-id user-id.
            addUserToGroupVar.setMeta((IPersistentMap) addUserToGroupMeta);
            addUserToGroupVar.bindRoot(new db$add_user_to_group_BANG_());
            
            removeUserFromGroupVar.setMeta((IPersistentMap) removeUserFromGroupMeta);
            removeUserFromGroupVar.bindRoot(new db$remove_user_from_group_BANG_());
            
            assignmentParamsVar.setMeta((IPersistentMap) assignmentParamsMeta);
            assignmentParamsVar.bindRoot(new db$assignment_params());
            
            // Bound after assignment-params and before assign-role!. Every var is bound by the end
            // of load, regardless of this order.
            requireNotPredefinedGroupVar.setMeta((IPersistentMap) requireNotPredefinedGroupMeta);
            requireNotPredefinedGroupVar.bindRoot(new db$require_not_predefined_group_BANG_());
            
            // assign-role! and unassign-role! are bound one after the other with identical
            // arglists; only the first carries a doc string.
            assignRoleVar.setMeta((IPersistentMap) assignRoleMeta);
            assignRoleVar.bindRoot(new db$assign_role_BANG_());
            
            unassignRoleVar.setMeta((IPersistentMap) unassignRoleMeta);
            unassignRoleVar.bindRoot(new db$unassign_role_BANG_());
            
            userGrantsVar.setMeta((IPersistentMap) userGrantsMeta);
            userGrantsVar.bindRoot(new db$user_grants());
            
            // Last binding. After it, all 22 vars in this namespace hold a function, and the
            // namespace is fully usable.
            projectAreaIdsVar.setMeta((IPersistentMap) projectAreaIdsMeta);
            projectAreaIdsVar.bindRoot(new db$project_area_ids());
            
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw statement only gives the catch block an
            // ending without a return path. The caught Throwable leaves load as its own type, and
            // checked exceptions pass through although load declares none.
            throw sneakyThrow(t);
        }
    }
    /**
     * Fills the static fields in declaration order, pairing each var with its metadata map. RT.var
     * finds or creates the named namespace and interns the var there, so all vars exist, unbound,
     * before load calls in-ns.
     */
    public static void __init0() {
        // Looked up rather than created. The clojure.core namespace must already be loaded for
        // this var to have a root that load can invoke.
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        // Symbol.intern with a null namespace gives an unqualified symbol. withMeta returns a new
        // symbol carrying the doc map, leaving the interned symbol itself without metadata.
        nsSymbol = (AFn) ((IObj) Symbol.intern((String) null, "ixravan.features.access-control.db")).withMeta((IPersistentMap) RT.map((Object) RT.keyword((String) null, "doc"), (Object) "Storage for user groups, roles (named sets of privileges) and the assignment\n   of roles to user groups or users, globally, on analytical areas or on projects."));
        // A separate map with the same single :doc entry. It is what resetMeta puts on the
        // Namespace object, as opposed to the symbol.
        nsDocMeta = (AFn) RT.map((Object) RT.keyword((String) null, "doc"), (Object) "Storage for user groups, roles (named sets of privileges) and the assignment\n   of roles to user groups or users, globally, on analytical areas or on projects.");
        // Plain symbol without metadata, kept only for the comparison in load.
        clojureCoreSymbol = (AFn) Symbol.intern((String) null, "clojure.core");
        generatedKeyVar = (Var) RT.var("ixravan.features.access-control.db", "generated-key");
        // Each metadata map holds :arglists, source position keys and the source file path, plus
        // :doc and :private where given. :arglists is a list holding one vector, so each function
        // is documented with a single arity; generated-key, for example, shows [result].
        generatedKeyMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "result")))), (Object) RT.keyword((String) null, "line"), (Object) 12, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        requireKnownPrivilegesVar = (Var) RT.var("ixravan.features.access-control.db", "require-known-privileges!");
        // Same map shape as the public functions with one extra pair, :private mapped to
        // Boolean.TRUE.
        requireKnownPrivilegesMeta = (AFn)RT.map((Object) RT.keyword((String) null, "private"), (Object) Boolean.TRUE, (Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "privilege-names")))), (Object) RT.keyword((String) null, "line"), (Object) 18, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        requireCustomVar = (Var) RT.var("ixravan.features.access-control.db", "require-custom!");
        // Also private, with a :doc entry. The map therefore has six key/value pairs: private,
        // arglists, doc and the three source keys.
        requireCustomMeta = (AFn)RT.map((Object) RT.keyword((String) null, "private"), (Object) Boolean.TRUE, (Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "row"), (Object) Symbol.intern((String) null, "what")))), (Object) RT.keyword((String) null, "doc"), (Object) "Predefined roles and groups cannot be modified or deleted. `row` is the looked up\n   role or group, nil if it does not exist.", (Object) RT.keyword((String) null, "line"), (Object) 27, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        replaceRolePrivilegesVar = (Var) RT.var("ixravan.features.access-control.db", "replace-role-privileges!");
        // The :doc here sits between :arglists and the source keys. Key order in the map literal
        // does not affect lookups.
        replaceRolePrivilegesMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "role-id"), (Object) Symbol.intern((String) null, "privilege-names")))), (Object) RT.keyword((String) null, "doc"), (Object) "Sets the privileges of any role, predefined or not. Does not check that the role is custom.", (Object) RT.keyword((String) null, "line"), (Object) 37, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        createUserGroupVar = (Var) RT.var("ixravan.features.access-control.db", "create-user-group!");
        createUserGroupMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id"), (Object) Symbol.intern((String) null, "name")))), (Object) RT.keyword((String) null, "line"), (Object) 43, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        deleteUserGroupVar = (Var) RT.var("ixravan.features.access-control.db", "delete-user-group!");
        deleteUserGroupMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "group-id")))), (Object) RT.keyword((String) null, "doc"), (Object) "Deletes a custom user group with its memberships and role assignments.", (Object) RT.keyword((String) null, "line"), (Object) 48, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        userGroupsVar = (Var) RT.var("ixravan.features.access-control.db", "user-groups");
        userGroupsMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id")))), (Object) RT.keyword((String) null, "line"), (Object) 54, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        groupMembersVar = (Var) RT.var("ixravan.features.access-control.db", "group-members");
        // The :doc on this map describes the result shape. The arglist has only db-spec and
        // account-id, so the function reads one account at a time.
        groupMembersMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id")))), (Object) RT.keyword((String) null, "doc"), (Object) "The user ids in each of the account's groups, as `{group-id #{user-id}}`. A group without members is absent.", (Object) RT.keyword((String) null, "line"), (Object) 58, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        roleAssignmentsVar = (Var) RT.var("ixravan.features.access-control.db", "role-assignments");
        roleAssignmentsMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id")))), (Object) RT.keyword((String) null, "doc"), (Object) "The account's role assignments, each `{:id :role-id :group-id :user-id :area-id :project-id}`.", (Object) RT.keyword((String) null, "line"), (Object) 65, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        requireNotPredefinedNameVar = (Var) RT.var("ixravan.features.access-control.db", "require-not-predefined-name!");
        requireNotPredefinedNameMeta = (AFn)RT.map((Object) RT.keyword((String) null, "private"), (Object) Boolean.TRUE, (Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "name")))), (Object) RT.keyword((String) null, "doc"), (Object) "A role cannot have the name of a predefined role, which every account shares.", (Object) RT.keyword((String) null, "line"), (Object) 70, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        createUserRoleVar = (Var) RT.var("ixravan.features.access-control.db", "create-user-role!");
        // Four-argument arglist: db-spec account-id name privilege-names. Its doc names another
        // namespace's var as the allowed privilege set.
        createUserRoleMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id"), (Object) Symbol.intern((String) null, "name"), (Object) Symbol.intern((String) null, "privilege-names")))), (Object) RT.keyword((String) null, "doc"), (Object) "Creates a role holding `privilege-names`, which must be a non-empty\n   subset of `ixravan.features.api.privileges/user-privileges`. Its name cannot be that of a predefined role.", (Object) RT.keyword((String) null, "line"), (Object) 77, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        setRolePrivilegesVar = (Var) RT.var("ixravan.features.access-control.db", "set-role-privileges!");
        setRolePrivilegesMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "role-id"), (Object) Symbol.intern((String) null, "privilege-names")))), (Object) RT.keyword((String) null, "doc"), (Object) "Replaces the privileges of a custom role.", (Object) RT.keyword((String) null, "line"), (Object) 88, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        deleteUserRoleVar = (Var) RT.var("ixravan.features.access-control.db", "delete-user-role!");
        deleteUserRoleMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "role-id")))), (Object) RT.keyword((String) null, "doc"), (Object) "Deletes a custom role with its privileges and assignments.", (Object) RT.keyword((String) null, "line"), (Object) 97, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        userRolesVar = (Var) RT.var("ixravan.features.access-control.db", "user-roles");
        userRolesMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id")))), (Object) RT.keyword((String) null, "line"), (Object) 103, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        addUserToGroupVar = (Var) RT.var("ixravan.features.access-control.db", "add-user-to-group!");
        addUserToGroupMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "group-id"), (Object) Symbol.intern((String) null, "user-id")))), (Object) RT.keyword((String) null, "line"), (Object) 113, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        removeUserFromGroupVar = (Var) RT.var("ixravan.features.access-control.db", "remove-user-from-group!");
        removeUserFromGroupMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "group-id"), (Object) Symbol.intern((String) null, "user-id")))), (Object) RT.keyword((String) null, "line"), (Object) 118, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        assignmentParamsVar = (Var) RT.var("ixravan.features.access-control.db", "assignment-params");
        // Private and without db-spec. It takes role-id, subject and scope, the same names
        // assign-role! and unassign-role! use after db-spec.
        assignmentParamsMeta = (AFn)RT.map((Object) RT.keyword((String) null, "private"), (Object) Boolean.TRUE, (Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "role-id"), (Object) Symbol.intern((String) null, "subject"), (Object) Symbol.intern((String) null, "scope")))), (Object) RT.keyword((String) null, "line"), (Object) 122, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        requireNotPredefinedGroupVar = (Var) RT.var("ixravan.features.access-control.db", "require-not-predefined-group!");
        // The second parameter in this arglist is a destructuring map with :keys [group-id]. It
        // documents that callers pass a map such as {:group-id 7}, from which only :group-id is
        // named.
        requireNotPredefinedGroupMeta = (AFn)RT.map((Object) RT.keyword((String) null, "private"), (Object) Boolean.TRUE, (Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) RT.map((Object) RT.keyword((String) null, "keys"), (Object) Tuple.create((Object) Symbol.intern((String) null, "group-id")))))), (Object) RT.keyword((String) null, "doc"), (Object) "A predefined group holds exactly its predefined role, globally.", (Object) RT.keyword((String) null, "line"), (Object) 134, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        assignRoleVar = (Var) RT.var("ixravan.features.access-control.db", "assign-role!");
        // The doc string embedded here documents subject and scope as small maps, with nil scope
        // meaning global. unassign-role! below reuses the same parameter names.
        assignRoleMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "role-id"), (Object) Symbol.intern((String) null, "subject"), (Object) Symbol.intern((String) null, "scope")))), (Object) RT.keyword((String) null, "doc"), (Object) "Grants every privilege of the role to `subject`, `{:group-id ..}` (its members)\n   or `{:user-id ..}`, on `scope`: `{:area-id ..}` (the area, its descendant areas and\n   their projects), `{:project-id ..}` (that project only), or nil for a global grant.", (Object) RT.keyword((String) null, "line"), (Object) 140, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        unassignRoleVar = (Var) RT.var("ixravan.features.access-control.db", "unassign-role!");
        unassignRoleMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "role-id"), (Object) Symbol.intern((String) null, "subject"), (Object) Symbol.intern((String) null, "scope")))), (Object) RT.keyword((String) null, "line"), (Object) 153, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        userGrantsVar = (Var) RT.var("ixravan.features.access-control.db", "user-grants");
        // Three arguments: db-spec, then account-id and user-id. Both ids are needed, since grants
        // come from the account's roles and groups.
        userGrantsMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "db-spec"), (Object) Symbol.intern((String) null, "account-id"), (Object) Symbol.intern((String) null, "user-id")))), (Object) RT.keyword((String) null, "doc"), (Object) "The distinct `{:privilege .. :area-id .. :project-id ..}` the user holds, directly or through\n   their groups, from the account's roles and groups. Both ids nil is a global grant.", (Object) RT.keyword((String) null, "line"), (Object) 159, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
        projectAreaIdsVar = (Var) RT.var("ixravan.features.access-control.db", "project-area-ids");
        // Last field filled. After this statement every Var and metadata field is non-null, which
        // is what load relies on.
        projectAreaIdsMeta = (AFn)RT.map((Object) RT.keyword((String) null, "arglists"), (Object) PersistentList.create((List) Arrays.asList((Object) Tuple.create((Object) Symbol.intern((String) null, "analytics-db-spec"), (Object) Symbol.intern((String) null, "account-id"), (Object) Symbol.intern((String) null, "project-id")))), (Object) RT.keyword((String) null, "doc"), (Object) "The ids of the areas the account's project is assigned to and all their ancestor areas. The areas are in the\n   analytics database, `analytics-db-spec`, which is not necessarily the one the access control is in.", (Object) RT.keyword((String) null, "line"), (Object) 165, (Object) RT.keyword((String) null, "column"), (Object) 1, (Object) RT.keyword((String) null, "file"), (Object) "ixravan/features/access_control/db.clj");
    }
    /**
     * Relies on type erasure: the cast to T is unchecked and disappears at run time. The throw
     * therefore rethrows the very object passed in, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The declared RuntimeException return type is never produced. It only lets callers write
        // throw sneakyThrow(t) so their own code has no path that falls through.
        throw (T) t;
    }
}
