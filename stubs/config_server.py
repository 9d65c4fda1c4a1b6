#!/usr/bin/env python3
"""Stand-in for the game's config server, on loopback only.

Answers a POST to /default/extra/getAppConfigs whose JSON body names an "appId" with that app's
config from app_configs.json beside this file, as {"code":0,"data":{...}}; an unknown app id gets
a non-zero code and a message.

Usage: python3 stubs/config_server.py [port]   (default 8765)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from pathlib import Path

PATH = "/default/extra/getAppConfigs"
CONFIGS = json.loads((Path(__file__).parent / "app_configs.json").read_text(encoding="utf-8"))


class ConfigHandler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != PATH:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            app_id = json.loads(body or b"{}").get("appId")
        except (ValueError, AttributeError):
            app_id = None
        if app_id in CONFIGS:
            reply = {"code": 0, "data": CONFIGS[app_id]}
        else:
            reply = {"code": 1001, "msg": "unknown app id: %s" % app_id}
        data = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("config server on http://127.0.0.1:%d%s" % (port, PATH), flush=True)
    HTTPServer(("127.0.0.1", port), ConfigHandler).serve_forever()
