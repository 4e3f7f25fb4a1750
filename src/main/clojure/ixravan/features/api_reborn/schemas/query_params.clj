;; Schema entries for paging fields. The next-page token is optional because the last page has
;; none.
(ns ^{:doc "Schemas of the query parameters and paging fields of the reborn API."}
  ixravan.features.api-reborn.schemas.query-params)

(def response-next-page-token
  [:nextPageToken {:optional true :description "The token of the next page; absent on the last page."} :string])
