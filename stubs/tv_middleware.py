# Stand-in for the TV middleware server: answers /genres and /videos on localhost:8080 from its catalogue.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlparse

# path: (the parameter that filters, rows of (its value, id, name))
TABLES = {
    "/genres": ("film_categories", [("films", 1, "Drama"), ("films", 2, "Comedy"), ("tv", 3, "News"), ("films", 4, "Horror")]),
    "/videos": ("genre", [("1", 10, "Road"), ("1", 11, "Harbour"), ("1", 12, "Letter"), ("1", 13, "Field"), ("2", 20, "Cats")]),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = dict(parse_qsl(url.query))
        key, rows = TABLES[url.path]
        found = [{"id": id, "name": name} for value, id, name in rows if value in query[key].split(",")]
        limit, page = int(query.get("limit", len(found))), int(query.get("page", 1))
        found = found[(page - 1) * limit:page * limit]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"error": 0 if found else 1, url.path[1:]: found}).encode())


HTTPServer(("localhost", 8080), Handler).serve_forever()
