;; Cuts the collection under a key to one page. The token is the index of the page's first item as
;; a decimal string, and a next token is added only while items remain past the page.
(ns ^{:doc "Pages of the collections the reborn API returns. A page token is the position of the
   page's first item, as the previous page gave it."}
  ixravan.features.api-reborn.routes.pagination)

(def default-page-size 50)

(defn paginate
  "`m` with the collection under `k` cut to one page, and `:nextPageToken` when more items follow."
  [m k {:keys [page-size page-token]}]
  (let [items (get m k)
        size (or page-size default-page-size)
        start (if page-token (Long/parseLong page-token) 0)
        end (+ start size)]
    (cond-> (assoc m k (vec (take size (drop start items))))
      ;; For example, with 120 items, a size of 50 and token "50", items 50 to 99 are kept, and the
      ;; next token is "100".
      (< end (count items)) (assoc :nextPageToken (str end)))))
