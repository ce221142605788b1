#!/bin/sh
# Makes the placeholder voice packs src/main/assets/{common,yueyu,sichuan}.zip: one short spoken clip
# per name that VoicePlay, VoiceConstants and VoiceTextTemplate use. Needs Debian's espeak-ng, sox and
# lame. Sichuanese has no espeak-ng voice; it is spoken by the Mandarin voice at a lower pitch.
set -e
cd "$(dirname "$0")/.."
out=src/main/assets
mkdir -p "$out"
clips="hkjl:收款到账 hkjl_success:收款成功 success:收款成功 0:零 1:一 2:二 3:三 4:四 5:五 6:六 7:七 8:八 9:九
ten:十 hundred:百 thousand:千 ten_thousand:万 dot:点 yuan:元"
for pack in common:cmn:50 yueyu:yue:50 sichuan:cmn:30; do
    name=${pack%%:*}; rest=${pack#*:}; voice=${rest%%:*}; pitch=${rest#*:}
    dir=$(mktemp -d)
    for c in $clips; do
        espeak-ng -v "$voice" -p "$pitch" -s 190 -w "$dir/c.wav" "${c#*:}"
        sox "$dir/c.wav" -r 16000 -c 1 "$dir/s.wav" gain -n -1 silence 1 0.01 1% reverse silence 1 0.01 1% reverse
        lame --quiet -b 24 -m m "$dir/s.wav" "$dir/${c%%:*}.mp3"
    done
    rm -f "$dir/c.wav" "$dir/s.wav" "$out/$name.zip"
    (cd "$dir" && zip -q -X -D "$OLDPWD/$out/$name.zip" *.mp3)
    rm -rf "$dir"
done
