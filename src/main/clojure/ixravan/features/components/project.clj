;; The project component as the configuration sees it: the projects a user can reach.
(ns ^{:doc "The projects of the product, as a component that each product provides."} ixravan.features.components.project)

(defprotocol Projects
  (all-accessible-projects [projects user]
    "The projects the user may access, each a map with its :id and :name."))
