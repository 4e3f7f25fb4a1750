;; The authentication and authorization middleware of the API, over the components. The user and
;; their privileges are those of `ixravan.features.api-reborn.privileges`: the legacy ones, or
;; with :reborn-access-control those from access control. No user gives 401, a missing privilege
;; or scope 403.
(ns ixravan.features.api.auth
  "Authentication and authorization of the requests of the API."
  (:require [ixravan.features.api-reborn.privileges :as privileges]
            [ixravan.features.api.user-privileges :as user-privs]
            [ixravan.features.util.api :as api-utils]))

;; Privileges are resolved anew for each request. A nil result gives a 401 response, and a permits?
;; answer of false gives a 403 response.
(defn- wrap-authorize-with
  "Passes a request to `handler` when `permits?`, a function of the user's privileges and the request, says so."
  [components handler permits?]
  (fn [request]
    (if-let [privs (privileges/user-privileges-with components request)]
      (if (permits? privs request)
        (handler request)
        (api-utils/forbidden "Missing privilege"))
      (api-utils/unauthorized "Unauthorized access"))))

(defn wrap-authenticated-with
  "Passes a request with an authenticated user to `handler`, with the user as `:user`."
  [components handler]
  (fn [request]
    (if-let [user (privileges/authenticated-user-with components request)]
      ;; Downstream handlers find the authenticated user under :user.
      (handler (assoc request :user user))
      (api-utils/unauthorized "Unauthorized access"))))

(defn wrap-validate-scope-with
  "Passes a request whose user has no `:scopes`, i.e. is not limited to any, or has one of `valid-scopes`."
  [components handler valid-scopes]
  (fn [request]
    (if-let [{:keys [scopes]} (privileges/authenticated-user-with components request)]
      ;; A user whose :scopes is nil passes. An empty scopes list fails, because `some` over it
      ;; gives nil. Scopes ["read"] with valid scopes ["read" "write"] pass.
      (if (or (nil? scopes) (some (set valid-scopes) scopes))
        (handler request)
        (api-utils/forbidden "Invalid scope"))
      (api-utils/unauthorized "Unauthorized access"))))

(defn wrap-authorize-global-with
  [components handler required-privilege]
  (wrap-authorize-with components handler
                       ;; Only globally held privileges count here; area and project privileges do
                       ;; not.
                       (fn [privs _] (user-privs/has-global-privilege? privs required-privilege))))

(defn wrap-authorize-some-with
  "The user holds `required-privilege` somewhere: globally, on an area or on a project."
  [components handler required-privilege]
  (wrap-authorize-with components handler
                       ;; A privilege held on any area or project, or globally, is enough, whatever
                       ;; the request targets.
                       (fn [privs _] (contains? (set (user-privs/all-privileges privs)) required-privilege))))

(defn wrap-authorize-project-with
  [components handler project-id required-privilege]
  (wrap-authorize-with components handler
                       ;; The project id is fixed when the handler is wrapped, whereas the area
                       ;; check computes its id from each request.
                       (fn [privs _] (contains? (set (user-privs/project-privileges privs project-id)) required-privilege))))

(defn wrap-authorize-area-with
  "The area is `(area-id-of request)`."
  [components handler area-id-of required-privilege]
  (wrap-authorize-with components handler
                       (fn [privs request]
                         ;; `area-id-of` is called per request to pick the area whose privileges
                         ;; are checked.
                         (contains? (set (user-privs/area-privileges privs (area-id-of request))) required-privilege))))

(defn readable-areas-with
  "Those of `areas` on which the user of `request` may read the analysis results."
  [components request areas]
  ;; Without a user this returns an empty vector rather than a 401. The kept areas stay in their
  ;; given order.
  (if-let [privs (privileges/user-privileges-with components request)]
    (filterv #(contains? (set (user-privs/area-privileges privs (:id %))) "api.analysis.results.read") areas)
    []))
