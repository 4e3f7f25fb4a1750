;; Decides per request which privileges the authenticated user from the auth component carries.
;; When the flag is on for a user with a user id and an account or identity,
;; `authenticated-user-with` replaces their `:user-privileges` with an access-control
;; `UserPrivileges`, layered by `with-legacy-administrator` over the legacy ones.
;; `user-privileges-with` just takes those privileges out of that user. Grants and the area parent
;; map are each read at most once per resolved user, through delays.
(ns ixravan.features.api-reborn.privileges
  "The privileges the Reborn API and the v2 API check. For a user with :reborn-access-control on they are resolved
  from access control, for any other they are the legacy privileges, the ones the auth component supplies with the user.
  The legacy privileges are left as they are, so everything that checks them directly is not affected by the flag.
  A global administrator by the legacy privileges stays one, and has the global
  legacy privileges, until they are retired."
  (:require [ixravan.features.access-control.core :as access-control]
            [ixravan.features.access-control.db :as access-control-db]
            [ixravan.features.api.privileges :as privileges]
            [ixravan.features.analytics.tag-queries.area-db :as area-db]
            [ixravan.features.api.user-privileges :as user-privs]
            [ixravan.features.components.auth :as auth]
            [ixravan.features.components.ff :as ff]))

(def feature-flag
  :reborn-access-control)

(defn- area-chain
  "The area `area-id` and all its ancestors, `parents` being {area-id parent-area-id}."
  [parents area-id]
  ;; Follows parent links and collects ids. It stops at a nil parent or at an id already seen, so a
  ;; cycle in `parents` ends the loop instead of recursing forever. E.g. parents {3 2, 2 1} and
  ;; area 3 give #{3 2 1}, and a nil area-id gives #{}.
  (loop [chain #{}
         id    area-id]
    (if (or (nil? id) (contains? chain id))
      chain
      (recur (conj chain id) (get parents id)))))

(defn- access-control-privileges
  "The `UserPrivileges` of the user from access control, of the account `account-id`, nil on-prem. The access control
  is in `db-spec`, the areas of the projects in `analytics-db-spec`. The user's grants are read once, when first needed."
  [db-spec analytics-db-spec account-id user-id]
  ;; The delays defer both queries until a privilege method needs them, so a request that never
  ;; checks privileges queries neither database. `parents` maps each analytical area id to its
  ;; parent id for `area-chain`.
  (let [grants  (delay (access-control-db/user-grants db-spec account-id user-id))
        parents (delay (into {}
                             (map (juxt :id :parent-area-id))
                             (area-db/analytical-areas analytics-db-spec account-id)))]
    (reify user-privs/UserPrivileges
      (all-privileges [_]
        (access-control/all-privileges @grants))
      (area-privileges [_ area-id]
        (access-control/area-privileges @grants (area-chain @parents area-id)))
      (project-privileges [_ project-id]
        (access-control/project-privileges @grants
                                           ;; Unlike grants and parents, the project's area ids are
                                           ;; queried again on every call and not cached.
                                           (access-control-db/project-area-ids analytics-db-spec account-id project-id)
                                           project-id))
      (global-privileges [_]
        (access-control/global-privileges @grants)))))

(defn- with-legacy-administrator
  "`resolved` and, when the `legacy` privileges make the user a global administrator, also their global privileges.
  That way an administrator keeps what they have without being put in a group first, and an account whose access control
  nobody has set up yet has someone to do it."
  [resolved legacy]
  ;; Only `api.admin` as a legacy global privilege adds anything; otherwise `resolved` comes back
  ;; unchanged.
  (if (user-privs/has-global-privilege? legacy "api.admin")
    (let [administrator (set (user-privs/global-privileges legacy))
          plus #(into administrator %)]
      (reify user-privs/UserPrivileges
        (all-privileges [_]
          (plus (user-privs/all-privileges resolved)))
        (area-privileges [_ area-id]
          (plus (user-privs/area-privileges resolved area-id)))
        (project-privileges [_ project-id]
          (plus (user-privs/project-privileges resolved project-id)))
        (global-privileges [_]
          (plus (user-privs/global-privileges resolved)))))
    resolved))

(defn- resolved-from-access-control?
  "Access control is kept per account, nil on-prem, for the users of the product. Other users, e.g. an MCP user
  or an on-prem user that is not in the users table, keep the legacy privileges."
  [components {:keys [account-id user-id identity] :as user}]
  ;; The flag is only asked once there is a user id, an account id or identity, and an `:ff`
  ;; component. Without any of them the legacy privileges stay.
  (and user-id
       (or account-id identity)
       (some? (:ff components))
       ;; The flag is evaluated with only the account and user ids of the user.
       (ff/on? (:ff components) feature-flag (select-keys user [:account-id :user-id]))))

(defn authenticated-user-with
  "The authenticated user of `request`, nil if there is none. Their `:user-privileges` are the ones of the Reborn API.
  `components` are `:auth`, `:ff`, `:db-source` and `:analytics-db-source`."
  [components request]
  (when-let [user (auth/user (:auth components) request)]
    (if (resolved-from-access-control? components user)
      ;; The legacy privileges arrive as `%` and are only used for the administrator check and its
      ;; global privileges. `:db-source` and `:analytics-db-source` are functions called here to
      ;; get the db specs.
      (update user :user-privileges
              #(with-legacy-administrator
                 (access-control-privileges ((:db-source components)) ((:analytics-db-source components))
                                            (:account-id user) (:user-id user))
                 %))
      user)))

(defn user-privileges-with
  "The `UserPrivileges` of the authenticated user of `request`. For use as `privileges-of` of the authorization wrappers
  with `-with`, which take the components."
  [components request]
  ;; Nil when the request has no authenticated user.
  (:user-privileges (authenticated-user-with components request)))
