#!/usr/bin/env bash
# Stand-in for the app's servers: a quick curl self-check of the running stand-in server.
#   bash stubs/server/with-server.sh bash stubs/server/selfcheck.sh
set -u
cd "$(dirname "$0")/../.."
CRT=target/stand-in/server.crt
SMS=target/stand-in/sms.log
fails=0

# call METHOD URL [curl args...] -> body on stdout (host resolved to 127.0.0.1, stand-in CA trusted)
call() {
  local host port=80
  host=$(echo "$2" | sed -E 's#https?://([^/:]+).*#\1#')
  [[ $2 == https* ]] && port=443
  curl -s --cacert "$CRT" --resolve "$host:$port:127.0.0.1" -X "$1" "$2" "${@:3}"
}
# check NAME JSON PYTHON-EXPR (d = parsed JSON)
check() {
  if python3 -c "import json,sys; d=json.loads(sys.argv[1]); sys.exit(0 if ($3) else 1)" "$2" 2>/dev/null; then
    echo "ok   $1"
  else
    echo "FAIL $1: $2" | cut -c1-400
    fails=$((fails + 1))
  fi
}
md5() { echo -n "$1" | md5sum | cut -c1-32; }
A=http://api.travelmall.example
call POST $A/__standin/reset >/dev/null

# ---- login flow: register with a code from the message log, https login, login, session cookie ----
M=139$(date +%s | tail -c 9)
check "verify code sent" "$(call POST $A/mobile/user/accountVerifyCode -d mobile=$M -d type=reg)" "d['success']=='true'"
CODE=$(grep "to=$M" $SMS | tail -1 | sed -E 's/.*code=([0-9]+).*/\1/')
check "wrong code refused" "$(call POST $A/mobile/user/register -d mobile=$M -d verify=000000 -d password=$(md5 pw1234))" "d['success']=='false' and d['code']=='410'"
check "register" "$(call POST $A/mobile/user/register -d mobile=$M -d verify=$CODE -d password=$(md5 pw1234))" "d['success']=='true'"
check "duplicate phone refused" "$(call POST $A/mobile/user/accountVerifyCode -d mobile=$M -d type=reg)" "d['success']=='false' and d['code']=='409'"
check "https service login" "$(call POST https://www.app-service.example/user/login -d email=$M -d password=pw1234)" "d['status']==1"
check "https service login, wrong password" "$(call POST https://www.app-service.example/user/login -d email=$M -d password=nope)" "d['status']==0"
check "wrong password" "$(call POST $A/mobile/user/login -d userName=$M -d password=$(md5 nope))" "d['success']=='false'"
SID=$(call POST $A/mobile/user/login -d userName=13800000001 -d password=$(md5 123456) -D - -o /dev/null | tr -d '\r' | sed -n 's/^Set-[cC]ookie: JSESSIONID=\([^;]*\);.*/\1/p')
CK="Cookie: JSESSIONID=$SID;Language=zh_CH"
check "login sets session" "{\"sid\":\"$SID\"}" "len(d['sid'])>10"
check "balance with session" "$(call POST $A/mobile/dollar/getBalance -H "$CK")" "d['data']==100"
check "balance without session" "$(call POST $A/mobile/dollar/getBalance)" "d['success']=='false' and d['code']=='401'"

# ---- paged search ----
P1=$(call POST $A/mobile/sale/pagedSearch -d pageNo=1 -d pageSize=2 -d saleStats=GOING -d 'orderField[product.onlineTime]=desc')
P2=$(call POST $A/mobile/sale/pagedSearch -d pageNo=2 -d pageSize=2 -d saleStats=GOING -d 'orderField[product.onlineTime]=desc')
check "sale page 1" "$P1" "len(d['data']['records'])==2 and all(r['stats']=='GOING' for r in d['data']['records'])"
check "sale page 2 differs" "[$P1,$P2]" "{r['id'] for r in d[0]['data']['records']}.isdisjoint({r['id'] for r in d[1]['data']['records']})"
check "sale title search" "$(call POST http://fs.travel.example/mobile/sale/pagedSearch -d pageNo=1 -d saleStats=GOING -d title=耳机)" "len(d['data']['records'])==1"
check "empty search" "$(call POST $A/mobile/sale/pagedSearch -d pageNo=1 -d saleStats=GOING -d title=zzzz)" "d['data']['records']==[]"
check "mall category" "$(call POST http://fs.travelmall.example/mobile/mall/sale/pagedSearch -d pageNo=1 -d saleStats=GOING -d category=VISA)" "[r['productId'] for r in d['data']['records']]==['103']"

# ---- buy two draw numbers with balance ----
SALE=$(call POST $A/mobile/sale/getCurrentSaleByProduct -d productId=4 | python3 -c "import json,sys; print(json.load(sys.stdin)['data']['id'])")
ORDER=$(call POST $A/mobile/snatchOrder/createOrder -H "$CK" -d saleId=$SALE -d count=2)
check "snatch order" "$ORDER" "d['success']=='true'"
OID=$(echo "$ORDER" | python3 -c "import json,sys; print(json.load(sys.stdin)['data']['orderId'])")
check "pay by balance" "$(call POST $A/mobile/snatchOrder/pay -H "$CK" -d payType=BALANCE -d orderId=$OID)" "len(d['data']['numbers'])==2"
check "balance fell by 2" "$(call POST $A/mobile/dollar/getBalance -H "$CK")" "d['data']==98"
check "my numbers" "$(call POST $A/mobile/snatchOrder/pagedSearchMyOrders -H "$CK" -d saleId=$SALE -d pageNo=1 -d pageSize=9999)" "len(d['data']['records'][0]['luckyNumbers'])==2"

# ---- tickets: search, price change ----
D=$(date -d '+8 days' +%F)
S=$(call POST $A/mobile/flightTicket/search -d type=oneway -d departureAirport=SHA -d destinationAirport=LAX -d departureDate=$D -d cabin=Y -d adults=1 -d children=1 -d lan=cn)
check "ticket search" "$S" "len(d['data']['airTicketListResponse']['routings'])>=2"
R=$(echo "$S" | python3 -c "import json,sys; print(json.dumps(json.load(sys.stdin)['data']['airTicketListResponse']['routings'][0]))")
FL=$(echo "$R" | python3 -c "import json,sys; print(json.load(sys.stdin)['key'].split(':')[0])")
call POST $A/__standin/fare -d flight=$FL -d cabin=Y -d adult=9999 >/dev/null
check "price changed -> 501" "$(call POST $A/mobile/flightTicket/preBook --data-urlencode "routing=$R" -d adults=1 -d children=1)" "d['code']=='501' and d['data']['routing']['adultSalesPrice']==9999"

# ---- flight status, weather ----
check "flight status" "$(call POST $A/flightStats/depFlightStatus -d carrier=MU -d flight=583 -d date=$(date +%Y-%-m-%-d))" "d['data']['flightStatuses'][0]['status'] in 'SALC'"
check "unknown flight" "$(call POST $A/flightStats/depFlightStatus -d carrier=MU -d flight=9 -d date=$(date +%F))" "d['data']['flightStatuses']==[]"
check "yahoo weather" "$(call POST https://query.yahooapis.com/v1/public/yql --data-urlencode "q=select * from weather.forecast where woeid in (select woeid from geo.places(1) where text='上海,')" -d format=json)" "'Shanghai' in d['query']['results']['channel']['title']"
check "yahoo unknown city" "$(call POST https://query.yahooapis.com/v1/public/yql --data-urlencode "q=select * from weather.forecast where woeid in (select woeid from geo.places(1) where text='Atlantis,')" -d format=json)" "'Error' in d['query']['results']['channel']['title']"

# ---- error paths ----
check "unknown path" "$(call POST $A/mobile/no/such/path)" "d['success']=='false' and d['code']=='404'"
check "chat needs session" "$(call POST https://www.travel-app.example/user/chats -d action=list)" "d['status']==0"

call POST $A/__standin/reset >/dev/null
if [ $fails -gt 0 ]; then echo "self-check: $fails failed"; exit 1; fi
echo "self-check: all passed"
