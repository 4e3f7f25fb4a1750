-- The queries of ixravan.features.access-control.db, loaded by hugsql: user groups, roles, memberships and role
-- assignments. A nil account id is the one of the predefined roles, and of a deployment with one account.

-- :name insert-user-group! :i!
INSERT INTO access_control_user_group (account_id, name, predefined_key) VALUES (:account-id, :name, :predefined-key)

-- :name select-user-group-by-id :? :1
SELECT id, account_id, name, predefined_key FROM access_control_user_group WHERE id = :id

-- :name delete-user-group-by-id! :! :n
DELETE FROM access_control_user_group WHERE id = :id

-- :name select-user-groups :? :*
SELECT id, name, predefined_key FROM access_control_user_group
WHERE account_id IS NOT DISTINCT FROM :account-id ORDER BY id

-- :name update-user-group-name! :! :n
UPDATE access_control_user_group SET name = :name WHERE id = :id

-- :name select-predefined-group :? :1
SELECT id, name FROM access_control_user_group
WHERE account_id IS NOT DISTINCT FROM :account-id AND predefined_key = :predefined-key

-- :name count-predefined-groups :? :1
SELECT COUNT(*) AS present FROM access_control_user_group
WHERE account_id IS NOT DISTINCT FROM :account-id AND predefined_key IS NOT NULL

-- :name select-user-group-members :? :*
SELECT m.group_id, m.user_id FROM access_control_user_group_member m
JOIN access_control_user_group g ON g.id = m.group_id
WHERE g.account_id IS NOT DISTINCT FROM :account-id

-- :name insert-user-group-member! :! :n
INSERT INTO access_control_user_group_member (group_id, user_id) VALUES (:group-id, :user-id)

-- :name delete-user-group-member! :! :n
DELETE FROM access_control_user_group_member WHERE group_id = :group-id AND user_id = :user-id

-- :name insert-user-role! :i!
INSERT INTO access_control_role (account_id, name, predefined_key) VALUES (:account-id, :name, :predefined-key)

-- :name select-user-role-by-id :? :1
SELECT id, account_id, name, predefined_key FROM access_control_role WHERE id = :id

-- :name delete-user-role-by-id! :! :n
DELETE FROM access_control_role WHERE id = :id

-- :name update-user-role-name! :! :n
UPDATE access_control_role SET name = :name WHERE id = :id

-- :name select-predefined-role :? :1
SELECT id, name FROM access_control_role WHERE account_id IS NULL AND predefined_key = :predefined-key

-- :name select-user-roles :? :*
-- The account's roles and the predefined ones, a row for each privilege, each role's rows together.
SELECT r.id, r.name, r.predefined_key, p.privilege FROM access_control_role r
LEFT JOIN access_control_role_privilege p ON p.role_id = r.id
WHERE r.account_id IS NOT DISTINCT FROM :account-id OR r.predefined_key IS NOT NULL
ORDER BY r.id, p.privilege

-- :name delete-user-role-privileges! :! :n
DELETE FROM access_control_role_privilege WHERE role_id = :role-id

-- :name insert-user-role-privileges! :! :n
INSERT INTO access_control_role_privilege (role_id, privilege) VALUES :t*:privileges

-- :name select-role-assignments :? :*
-- An assignment to a user is the account's when its role is; one of a predefined role, like the role, has no account and
-- is listed for every account, as select-user-grants counts it in every account.
SELECT a.id, a.role_id, a.group_id, a.user_id, a.area_id, a.project_id FROM access_control_role_assignment a
JOIN access_control_role r ON r.id = a.role_id
LEFT JOIN access_control_user_group g ON g.id = a.group_id
WHERE (a.group_id IS NULL AND (r.account_id IS NOT DISTINCT FROM :account-id OR r.predefined_key IS NOT NULL))
   OR g.account_id IS NOT DISTINCT FROM :account-id
ORDER BY a.id

-- :name select-role-assignment :? :1
SELECT id FROM access_control_role_assignment
WHERE role_id = :role-id AND group_id IS NOT DISTINCT FROM :group-id AND user_id IS NOT DISTINCT FROM :user-id
  AND area_id IS NOT DISTINCT FROM :area-id AND project_id IS NOT DISTINCT FROM :project-id

-- :name insert-role-assignment! :i!
INSERT INTO access_control_role_assignment (role_id, group_id, user_id, area_id, project_id)
VALUES (:role-id, :group-id, :user-id, :area-id, :project-id)

-- :name delete-role-assignment! :! :n
DELETE FROM access_control_role_assignment
WHERE role_id = :role-id AND group_id IS NOT DISTINCT FROM :group-id AND user_id IS NOT DISTINCT FROM :user-id
  AND area_id IS NOT DISTINCT FROM :area-id AND project_id IS NOT DISTINCT FROM :project-id

-- :name select-user-grants :? :*
-- What the roles give the user, assigned to the user or to a group of the account the user is a member of.
SELECT DISTINCT p.privilege, a.area_id, a.project_id FROM access_control_role_assignment a
JOIN access_control_role r ON r.id = a.role_id
JOIN access_control_role_privilege p ON p.role_id = r.id
LEFT JOIN access_control_user_group g ON g.id = a.group_id
WHERE (r.account_id IS NOT DISTINCT FROM :account-id OR r.predefined_key IS NOT NULL)
  AND ((a.user_id = :user-id AND a.group_id IS NULL)
       OR (g.account_id IS NOT DISTINCT FROM :account-id
           AND EXISTS (SELECT 1 FROM access_control_user_group_member m
                       WHERE m.group_id = a.group_id AND m.user_id = :user-id)))

-- :name select-project-area-ids :? :*
-- The areas the project is assigned to, and their ancestors.
WITH RECURSIVE chain (id) AS (
  SELECT area_id FROM analytics_project_area
  WHERE account_id IS NOT DISTINCT FROM :account-id AND project_id = :project-id
  UNION ALL
  SELECT area.parent_id FROM analytics_area area JOIN chain ON area.id = chain.id WHERE area.parent_id IS NOT NULL
)
SELECT DISTINCT id FROM chain
