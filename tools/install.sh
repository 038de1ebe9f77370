#!/bin/sh
# Installs what Maven does not bring: Debian's aapt and the API 29 framework resources it links against,
# and gcc with JBIG-KIT for the card reader's native codec stand-in (stubs/native).
set -e
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ] \
        && command -v gcc >/dev/null 2>&1 && [ -f /usr/include/jbig.h ]; then
    exit 0
fi
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO=sudo
$SUDO apt-get update -qq
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res gcc libjbig-dev >/dev/null
